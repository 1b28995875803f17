/*
 * Keeps one entry per media player, keyed by the player object, and tears them all down at once.
 * destroyAll is called at the end of engine reset. For each entry it drops the listeners, view,
 * tag and object map, has native code destroy the player by id, and removes the entry.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayerBase;
import im.zego.zegoexpress.callback.MediaPlayerCallback;
import im.zego.zegoexpress.callback.PlayerStateCallback;
import im.zego.zegoexpress.callback.RemoteStateCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerRegistry extends ZegoMediaPlayerBase {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Entries are removed through the entry-set iterator while it is being walked, which
     * ConcurrentHashMap allows without a ConcurrentModificationException.
     */
    public static ConcurrentHashMap<ZegoMediaPlayerBase, PlayerEntry> playerEntries = new ConcurrentHashMap<>();

    public static void destroyAll() {

        Iterator<Map.Entry<ZegoMediaPlayerBase, PlayerEntry>> itr = playerEntries.entrySet().iterator();

        while (itr.hasNext()) {

            Map.Entry<ZegoMediaPlayerBase, PlayerEntry> entry = itr.next();

            entry.getValue().playerTag = null;
            entry.getValue().remoteListener = null;
            entry.getValue().playerStateListener = null;
            entry.getValue().playerListener = null;
            entry.getValue().playerView = null;

            Iterator<Map.Entry<Integer, Object>> itr2 = entry.getValue().playerObjects.entrySet().iterator();
            while (itr2.hasNext()) {
                itr2.next();
                itr2.remove();
            }

            entry.getValue().playerObjects = null;

            // playerId is an int and is not among the nulled fields, so the native destroy still
            // gets the entry's id.
            ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().playerId);
            itr.remove();
        }
    }

    static class PlayerEntry {
        int playerId;
        Object playerView;
        Object playerTag;
        RemoteStateCallback remoteListener;
        PlayerStateCallback playerStateListener;
        MediaPlayerCallback playerListener;

        /**
         * Keyed by Integer; destroyAll empties this map and then sets it to null.
         */
        ConcurrentHashMap<Integer, Object> playerObjects;
    }
}
