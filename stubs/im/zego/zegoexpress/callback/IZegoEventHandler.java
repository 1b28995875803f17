// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): the engine event handler the app subclasses.
package im.zego.zegoexpress.callback;

public abstract class IZegoEventHandler extends EventHandler {
}
