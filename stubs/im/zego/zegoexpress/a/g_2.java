// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): IZegoDestroyCompletionCallback under its shrunk name.
package im.zego.zegoexpress.a;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;

public interface g_2 extends IZegoDestroyCompletionCallback {
}
