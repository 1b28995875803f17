// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): where the engine would write its log.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath;
    public long logSize;
}
