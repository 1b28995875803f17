// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): the engine's abstract API as the tree's own engine copy
// (im.zego.zegoexpress.internal) implements it; create(...) makes this stand-in's engine.
package im.zego.zegoexpress;

import android.app.Application;

import java.util.ArrayList;

import im.zego.zegoexpress.callback.BarrageCallback;
import im.zego.zegoexpress.callback.BroadcastCallback;
import im.zego.zegoexpress.callback.CustomMessageCallback;
import im.zego.zegoexpress.callback.EventHandler;
import im.zego.zegoexpress.callback.RoomCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * Abstract room, publishing, playing, device and messaging API. create delegates to
 * ZegoExpressEngine.createEngine, which here drops isTestEnv, returns the existing engine if there
 * is one, and replaces its event handler with the one given.
 */
public abstract class ZegoEngine {
    public static ZegoEngine create(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                    Application application, EventHandler eventHandler) {
        return ZegoExpressEngine.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    public abstract void setEventHandler(EventHandler eventHandler);

    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);

    public abstract void logoutRoom(String roomID);

    public abstract void logoutAllRooms();

    public abstract void setRoomCallback(RoomCallback roomCallback);

    public abstract ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel);

    public abstract void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel);

    public abstract void startPreview(ZegoCanvas canvas);

    public abstract void stopPreview();

    public abstract void startPublishingStream(String streamID, ZegoPublishChannel channel);

    public abstract void stopPublishingStream();

    public abstract void stopPublishingStream(ZegoPublishChannel channel);

    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas);

    public abstract void stopPlayingStream(String streamID);

    public abstract void muteMicrophone(boolean mute);

    public abstract boolean isMicrophoneMuted();

    public abstract void setAudioRouteToSpeaker(boolean defaultToSpeaker);

    public abstract void useFrontCamera(boolean enable);

    public abstract void enableCamera(boolean enable);

    public abstract void enableCamera(boolean enable, ZegoPublishChannel channel);

    public abstract void mutePublishStreamVideo(boolean mute);

    public abstract void enableHeadphoneAEC(boolean enable);

    public abstract void enableHeadphoneMonitor(boolean enable);

    public abstract void startSoundLevelMonitor();

    public abstract void sendBroadcastMessage(String roomID, String message, BroadcastCallback callback);

    public abstract void sendCustomMessage(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                           CustomMessageCallback callback);

    public abstract void sendBarrageMessage(String roomID, String message, BarrageCallback callback);

    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config,
                                                  ZegoPublishChannel channel);
}
