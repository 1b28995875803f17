// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): base of the engine's event handlers, as the tree's
// own engine copy names it. The engine raises onRoomStreamUpdate (see ZegoExpressEngine); the
// handler's other events are not raised.
package im.zego.zegoexpress.callback;

import java.util.ArrayList;

import org.json.JSONObject;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;

public abstract class EventHandler {
    /** Other users' streams came into (ADD) or left (DELETE) a room this user is in; on the main thread. */
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList,
                                   JSONObject extendedData) {
    }
}
