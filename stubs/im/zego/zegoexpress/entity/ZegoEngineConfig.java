// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): engine set-up options.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public String librarySearchPath;
    public ZegoLogConfig logConfig;
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
