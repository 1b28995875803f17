// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): the engine's public face. See a_2 for what the engine does
// without media.
package im.zego.zegoexpress;

import android.app.Application;

import java.util.ArrayList;

import im.zego.zegoexpress.callback.EventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine extends a_2 {
    ZegoExpressEngine() {
    }

    public static ZegoExpressEngine getEngine() {
        return (ZegoExpressEngine) a();
    }

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return (ZegoExpressEngine) create(profile.appID, profile.appSign, profile.scenario, profile.application,
                eventHandler);
    }

    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, EventHandler eventHandler) {
        return (ZegoExpressEngine) create(appID, appSign, scenario, application, eventHandler);
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        destroy(callback);
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
        a(config);
    }

    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  IZegoIMSendCustomCommandCallback callback) {
        sendCustomMessage(roomID, command, toUserList, callback);
    }
}
