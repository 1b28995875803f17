// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): told when the engine has been destroyed.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback extends DestroyCallback {
}
