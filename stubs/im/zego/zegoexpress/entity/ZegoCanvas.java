// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): the view a preview or a played stream is drawn on.
package im.zego.zegoexpress.entity;

import android.view.View;

public class ZegoCanvas extends a_2 {
    public ZegoCanvas(View view) {
        super(view);
    }
}
