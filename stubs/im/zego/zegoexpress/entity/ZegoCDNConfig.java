// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): CDN source of a played stream (unused without a
// cloud).
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
}
