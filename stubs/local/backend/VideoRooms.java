// Stand-in for the video engine's room service (the ZEGO cloud behind stubs/im/zego/zegoexpress):
// which streams are published in which room, and by whom, so each engine in a room hears of the
// others' streams. Paths under /zego/: streams?room= answers [{stream, user, name}];
// POST publish?room=&stream=&user=&name= and POST stop?room=&stream= change them.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class VideoRooms {
    /** room -> stream id -> {stream, user, name}, in the order published. */
    private final Map<String, Map<String, JsonObject>> rooms = new HashMap<>();

    BackendStandIn.Reply handle(BackendStandIn.Call c, String path) {
        String room = String.valueOf(c.query.get("room"));
        String stream = c.query.get("stream");
        if ("publish".equals(path) && stream != null) {
            publish(room, stream, c.query.get("user"), c.query.get("name"));
        } else if ("stop".equals(path) && stream != null) {
            stop(room, stream);
        } else if (!"streams".equals(path)) {
            return BackendStandIn.Reply.json(404, BackendStandIn.obj("status", 404, "path", c.path));
        }
        JsonArray list = new JsonArray();
        rooms.getOrDefault(room, Map.of()).values().forEach(s -> list.add(s.deepCopy()));
        return BackendStandIn.Reply.json(list);
    }

    void publish(String room, String stream, String user, String name) {
        rooms.computeIfAbsent(room, k -> new LinkedHashMap<>()).put(stream, BackendStandIn.obj("stream", stream, "user", user, "name", name));
    }

    void stop(String room, String stream) {
        rooms.getOrDefault(room, new HashMap<>()).remove(stream);
    }
}
