/*
 * Java-side singleton facade over the native engine. It loads the native library, forwards engine
 * config, and creates a single instance whose methods fill in defaults for null or omitted
 * arguments before calling ZegoExpressEngineJniAPI. Static maps and callback fields hold listener
 * state; the send*Message methods file each callback under the int the native call returns.
 * createEngine must succeed first: it checks the native version, initialises native code and
 * builds the main-thread Handler. destroyEngine clears this static state, destroys registered
 * media players through PlayerRegistry, then starts the asynchronous native uninit.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import im.zego.zegoexpress.ZegoEngine;
import im.zego.zegoexpress.callback.BarrageCallback;
import im.zego.zegoexpress.callback.BroadcastCallback;
import im.zego.zegoexpress.callback.CustomMessageCallback;
import im.zego.zegoexpress.callback.DestroyCallback;
import im.zego.zegoexpress.callback.EventHandler;
import im.zego.zegoexpress.callback.PlayerCallback;
import im.zego.zegoexpress.callback.PublishCallback;
import im.zego.zegoexpress.callback.PublisherCallback;
import im.zego.zegoexpress.callback.ReadyCallback;
import im.zego.zegoexpress.callback.RoomCallback;
import im.zego.zegoexpress.callback.StateCallback;
import im.zego.zegoexpress.util.NativeLibraryLoader;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.EngineProfile;
import im.zego.zegoexpress.entity.PlayConfig;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZegoExpressEngine extends ZegoEngine {

    /**
     * Written by the static initializer and by loadLibrary; volatile, so a load result from one
     * thread is seen by the others.
     */
    private static volatile boolean libraryLoaded = false;
    private static ZegoEngineConfig engineConfig;
    /**
     * The single engine. It is written under the class lock in createEngine and resetState, and
     * read without a lock by getEngine, hence volatile.
     */
    private static volatile ZegoEngine engineInstance = null;
    public static boolean fallbackLoaded = false;
    /**
     * Created by createEngine only after native init succeeds, and set back to null by resetState,
     * so it is null whenever no engine exists.
     */
    public static Handler mainHandler;

    // Map
    public static HashMap<Integer, Object> streamPlayerMap = new HashMap<>();
    /**
     * Plain HashMaps, not concurrent. The send*Message methods write their callback maps while
     * holding the ZegoExpressEngine class lock, and resetState clears all of them under that same
     * lock through destroyEngine.
     */
    public static HashMap<Integer, Object> publishMap = new HashMap<>();
    public static HashMap<Integer, Object> previewMap = new HashMap<>();
    public static HashMap<Integer, Object> playerStateMap = new HashMap<>();
    public static HashMap<Integer, Object> mediaPlayerMap = new HashMap<>();
    /**
     * Maps the int returned by sendBarrageMessageJni to the caller's callback; a repeated key
     * replaces the earlier callback.
     */
    public static HashMap<Integer, BarrageCallback> barrageCallbackMap = new HashMap<>();
    public static HashMap<Integer, Object> sessionMap = new HashMap<>();
    public static HashMap<Integer, Object> remoteStateMap = new HashMap<>();
    public static HashMap<Integer, BroadcastCallback> broadcastCallbackMap = new HashMap<>();
    public static HashMap<Integer, CustomMessageCallback> customMessageCallbackMap = new HashMap<>();
    public static HashMap<Integer, Object> mixerMap = new HashMap<>();
    public static HashMap<String, Object> stringKeyMap = new HashMap<>();
    public static HashMap<Integer, Object> recordMap = new HashMap<>();
    public static HashMap<Integer, Object> deviceMap = new HashMap<>();
    public static HashMap<Integer, Object> effectMap = new HashMap<>();

    // event
    public static EventHandler eventHandler;

    // Callback
    public static PublishCallback publishCallback;
    public static PublisherCallback publisherCallback;
    public static PlayerCallback playerCallback;
    /**
     * Set by destroyEngine and not cleared by resetState, so it outlives the reset that precedes
     * native uninit.
     */
    public static DestroyCallback destroyCallback;
    public static StateCallback stateCallback;
    public static ReadyCallback readyCallback;
    /**
     * Declared as Object; setRoomCallback stores a RoomCallback here and resetState clears it.
     */
    public static Object roomCallback;

    // ShareObject
    public static Object sharedObjectW;
    public static Object sharedObjectT;


    static {
        // Runs once, when the class is first initialised. A failure is logged rather than thrown,
        // so loadLibrary can later try a search path or the file name.
        try {
            System.loadLibrary("ZegoExpressEngine");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            libraryLoaded = false;
        }
    }

    /**
     * Tries the search path first, and only while nothing is loaded yet. If still unloaded, it
     * falls back to libZegoExpressEngine.so by file name, and each attempt's result replaces
     * libraryLoaded. Example: the static load failed and the path load returns false, so the
     * file-name load runs.
     */
    static void loadLibrary(Context context, String librarySearchPath) {
        if (!libraryLoaded && !TextUtils.isEmpty(librarySearchPath)) {
            libraryLoaded = NativeLibraryLoader.loadFromPath(librarySearchPath, context);
        }

        if (!libraryLoaded) {
            libraryLoaded = NativeLibraryLoader.loadByFileName("libZegoExpressEngine.so", context);
        }
    }

    /**
     * A null config is replaced by a default ZegoEngineConfig. advancedConfig is flattened to
     * key=value pairs, each ending in ';', in the map's iteration order: {a=1, b=2} gives
     * "a=1;b=2;", and a null map gives an empty string.
     */
    public static void applyEngineConfig(ZegoEngineConfig config, Application application) {
        if (config == null) {
            engineConfig = new ZegoEngineConfig();
        } else {
            engineConfig = config;
        }

        StringBuilder sbEngineConfig = new StringBuilder();
        Map<String, String> configMap = engineConfig.advancedConfig;

        if (configMap != null) {
            for (String key : configMap.keySet()) {
                sbEngineConfig.append(key);
                sbEngineConfig.append("=");
                sbEngineConfig.append(configMap.get(key));
                sbEngineConfig.append(";");
            }
        }

        // The search-path load happens here, before the config reaches native code.
        if(!TextUtils.isEmpty(engineConfig.librarySearchPath)) {
            loadLibrary(application, engineConfig.librarySearchPath);
        }

        // Reads logPath and logSize from logConfig, so logConfig must be non-null at this point.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(engineConfig, engineConfig.logConfig.logPath,
                engineConfig.logConfig.logSize, sbEngineConfig.toString());
    }

    /**
     * Creates the engine from an {@link EngineProfile}.
     *
     * @param profile      EngineProfile {@link EngineProfile}
     * @param eventHandler SDK callback {@link EventHandler}
     * @return The created engine object.
     */
    public static ZegoEngine createEngineWithProfile(EngineProfile profile,
            EventHandler eventHandler) {
        // Delegates with enablePlatformView fixed to false; profile must be non-null because its
        // fields are read directly.
        return ZegoEngine.create(profile.appID, profile.appSign, false, profile.scenario,
                profile.application, eventHandler);
    }

    /**
     * A second call returns the existing engine and ignores all new arguments, including
     * eventHandler. Checks run in order: the native version must equal the literal this jar
     * expects, then application must be non-null; each failure throws.
     */
    public synchronized static ZegoEngine createEngine(long appId, String appSign, boolean enablePlatformView,
            ZegoScenario scenario, Application application, EventHandler eventHandler) {
        if (engineInstance != null) {
            return engineInstance;
        }

        if (!"2.22.0.23343".equals(getVersion())) {
            throw new RuntimeException("[ZEGO] The version of SDK jar and native shared library (.so) does not match!");
        }

        if (application == null) {
            throw new RuntimeException("[ZEGO] Android application context not set!");
        }

        // A nonzero native init result yields null and leaves engineInstance and mainHandler
        // unset, so a later call starts over.
        int result = ZegoExpressEngineJniAPI.engineInitJni(appId, appSign, enablePlatformView,
                scenario.value(), application);
        if (result != 0) {
            return null;
        }

        // The handler is built before engineInstance is assigned, so code that finds an engine
        // also finds a handler.
        mainHandler = new Handler(Looper.getMainLooper());
        engineInstance = new ZegoExpressEngine();
        if (eventHandler != null) {
            // setEventHandler takes the class lock already held here; Java monitors are reentrant,
            // so this does not block.
            engineInstance.setEventHandler(eventHandler);
        }

        return engineInstance;
    }

    public synchronized static void destroyEngine(DestroyCallback callback) {
        if (engineInstance != null) {
            // Stored before resetState, which leaves destroyCallback alone, so the value is still
            // set when native uninit starts.
            destroyCallback = callback;
            
            ((ZegoExpressEngine) engineInstance).resetState();
            // Runs after the Java state is reset, so engineInstance is already null and getEngine
            // returns null during native teardown.
            ZegoExpressEngineJniAPI.engineUninitAsyncJni();

        } else {
            // With no engine, the callback passed in this call fires right away.
            if (callback != null) {
                callback.onDestroyed();
            }
        }
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
        // Passes no Application, so a non-empty librarySearchPath reaches loadLibrary with a null
        // context.
        applyEngineConfig(config, null);
    }

    public static ZegoEngine getEngine() {
        // Null before createEngine succeeds and again after destroyEngine.
        return engineInstance;
    }

    /**
     * get SDK version
     *
     * @return string of version
     */
    public static String getVersion() {
        return ZegoExpressEngineJniAPI.getVersionJni();
    }


    /**
     * Clears the event handler, every listener map, and the callback and shared-object fields. It
     * then nulls engineInstance and mainHandler, and destroys media players last. It is only
     * called from destroyEngine, under the class lock.
     */
    private void resetState() {
        eventHandler = null;

        if (streamPlayerMap != null) {
            streamPlayerMap.clear();
        }

        if (publishMap != null) {
            publishMap.clear();
        }

        if (previewMap != null){
            previewMap.clear();
        }

        if (playerStateMap != null) {
            playerStateMap.clear();
        }

        if (mediaPlayerMap != null) {
            mediaPlayerMap.clear();
        }

        if (sessionMap != null) {
            sessionMap.clear();
        }

        if (remoteStateMap != null) {
            remoteStateMap.clear();
        }

        if (broadcastCallbackMap != null) {
            broadcastCallbackMap.clear();
        }

        if (customMessageCallbackMap != null) {
            customMessageCallbackMap.clear();
        }

        if (barrageCallbackMap != null) {
            barrageCallbackMap.clear();
        }

        if (mixerMap != null) {
            mixerMap.clear();
        }

        if (stringKeyMap != null) {
            stringKeyMap.clear();
        }

        if (recordMap != null) {
            recordMap.clear();
        }

        if (deviceMap != null) {
            deviceMap.clear();
        }

        if (effectMap != null) {
            effectMap.clear();
        }

        readyCallback = null;
        publisherCallback = null;
        sharedObjectT = null;
        roomCallback = null;
        sharedObjectW = null;
        publishCallback = null;
        playerCallback = null;

        engineInstance = null;
        mainHandler = null;

        // Runs after engineInstance is null; each registered player is destroyed natively by its
        // id.
        PlayerRegistry.destroyAll();
    }

    @Override
    public void setEventHandler(EventHandler eventHandler) {
        // The class lock keeps this check-then-set from interleaving with createEngine or
        // destroyEngine.
        synchronized (ZegoExpressEngine.class) {
            if (engineInstance == null) {
                // engine not created or already destroyed
                return;
            }

            // a handler is already set: report the error instead of replacing it
            if (ZegoExpressEngine.eventHandler != null && eventHandler != null) {
                ZegoExpressEngineJniAPI.handleApiCalledResult("setEventHandler", 1000008);
                return;
            }

            // Rule kept here: a new non-null handler is rejected while one is set, but null always
            // clears it. Example: set A, then B, gives an error and A stays; set null, then B,
            // leaves B set.
            ZegoExpressEngine.eventHandler = eventHandler;
        }
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        // A null roomID is sent to native code as an empty string.
        if (roomID == null) {
            roomID = "";
        }

        ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config);
    }

    @Override
    public void logoutRoom(String roomID) {
        ZegoExpressEngineJniAPI.logoutRoomJni(roomID);
    }
    @Override
    public void logoutAllRooms() {
        ZegoExpressEngineJniAPI.logoutAllRoomJni();
    }

    @Override
    public void setRoomCallback(RoomCallback roomCallback) {
        // Writes the static roomCallback field through the instance.
        this.roomCallback = roomCallback;
    }

    @Override
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) { return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());}

    @Override
    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        // The codec falls back to DEFAULT when config or its codecID is null; a null config itself
        // is still forwarded.
        ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
        if (config != null && config.codecID != null) {
            codecID = config.codecID;
        }

        ZegoExpressEngineJniAPI.setVideoConfigJni(config, channel.value(), codecID.value());
    }

    @Override
    public void startPreview(ZegoCanvas prevCanvas) {
        startPreview(prevCanvas, ZegoPublishChannel.MAIN);
    }

    /**
     * A null canvas starts preview with no view, ASPECT_FILL and background 0; with a canvas, a
     * null viewMode also becomes ASPECT_FILL.
     */
    public void startPreview(ZegoCanvas previewCanvas, ZegoPublishChannel channel) {
        if (previewCanvas == null) {
            ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());
        } else {
            Object prevView = previewCanvas.view;
            ZegoViewMode viewMode = (previewCanvas.viewMode == null ? ZegoViewMode.ASPECT_FILL : previewCanvas.viewMode);
            ZegoExpressEngineJniAPI.startPreviewJni(prevView, viewMode.value(), previewCanvas.backgroundColor, channel.value());
        }
    }
    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    public void stopPreview(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
    }

    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());

    }

    @Override
    public void stopPlayingStream(String streamID) {
        ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
    }

    @Override
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
    }

    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    @Override
    public void setAudioRouteToSpeaker(boolean isSpeaker) {
        ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(isSpeaker);
    }

    @Override
    public void useFrontCamera(boolean isFrontCamera) {
        useFrontCamera(isFrontCamera, ZegoPublishChannel.MAIN);
    }

    public void useFrontCamera(boolean isFrontCamera, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.useFrontCameraJni(isFrontCamera, channel.value());
    }

    @Override
    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
    }

    @Override
    public void enableHeadphoneAEC(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas playCanvas) {
        startPlayingStream(streamID, playCanvas, null);
    }

    public void startPlayingStream(String streamID, ZegoCanvas playCanvas, PlayConfig playConfig) {
        // Defaults used when playConfig or a field of it is null: channel index 99, no CDN config,
        // resource mode DEFAULT, codec UNKNOWN, resource type RTC.
        int channelIndex = 99;
        if (playConfig != null && playConfig.channelIndex != null) {
            channelIndex = playConfig.channelIndex.value();
        }

        ZegoCDNConfig cdnConfig = null;
        if (playConfig != null && playConfig.cdnConfig != null) {
            cdnConfig = playConfig.cdnConfig;
        }

        ZegoStreamResourceMode confObj = ZegoStreamResourceMode.DEFAULT;
        if (playConfig != null && playConfig.resourceMode != null) {
            confObj = playConfig.resourceMode;
        }

        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        if (playConfig != null && playConfig.videoCodecID != null) {
            videoCodecID = playConfig.videoCodecID;
        }

        ZegoResourceType resType = ZegoResourceType.RTC;
        if (playConfig != null && playConfig.resourceType != null) {
            resType = playConfig.resourceType;
        }

        // Without a canvas, native code gets a null view and 0 for both view mode and background
        // colour. With a canvas, a null viewMode defaults to ASPECT_FIT, unlike preview's
        // ASPECT_FILL.
        if (playCanvas == null) {
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, channelIndex,
                    confObj.value(), playConfig == null ? "" : playConfig.rtcStreamId, videoCodecID.value(), resType.value());
        } else {
            Object canvasView = playCanvas.view;
            ZegoViewMode viewMode = (playCanvas.viewMode == null ? ZegoViewMode.ASPECT_FIT : playCanvas.viewMode);
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvasView, viewMode.value(), playCanvas.backgroundColor, cdnConfig, channelIndex,
                    confObj.value(), playConfig == null ? "" : playConfig.rtcStreamId, videoCodecID.value(), resType.value());
        }
    }

    @Override
    public void startSoundLevelMonitor() {
        // Fixed 100 ms interval with audio FFT off, going by the native parameter names.
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100, false);
    }

    @Override
    public void sendBroadcastMessage(String roomID, String content, BroadcastCallback callback) {
        // The native return value becomes the key the callback is stored under. The native call
        // runs outside the lock; only the put is locked.
        int result = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, content);
        synchronized (ZegoExpressEngine.class) {
            broadcastCallbackMap.put(result, callback);
        }
    }

    @Override
    public void sendCustomMessage(String roomID, String content, ArrayList<ZegoUser> toUserList, CustomMessageCallback callback) {
        if (toUserList == null) {
            // A null recipient list is sent as an empty array.
            toUserList = new ArrayList<>();
        }

        int result = ZegoExpressEngineJniAPI.sendCustomerMessageJni(content, toUserList.toArray(new ZegoUser[toUserList.size()]), roomID);
        synchronized (ZegoExpressEngine.class) {
            customMessageCallbackMap.put(result, callback);
        }
    }

    @Override
    public void sendBarrageMessage(String roomID, String content, BarrageCallback callback) {
        int result = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, content);
        synchronized (ZegoExpressEngine.class) {
            barrageCallbackMap.put(result, callback);
        }
    }

    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // config is forwarded as is, even when null; channel must be non-null.
        ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
    }
}
