// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): the view a preview or a played stream is drawn on; view,
// viewMode and backgroundColor describe where and how video would be drawn.
package im.zego.zegoexpress.entity;

import android.view.View;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public View view;
    public ZegoViewMode viewMode;
    public int backgroundColor;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
