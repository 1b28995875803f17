// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): base of the engine's event handlers, as the tree's
// own engine copy names it. The app's handlers override no events, and this engine raises none.
package im.zego.zegoexpress.callback;

public abstract class EventHandler {
}
