// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): ZegoCanvas under its shrunk name, the type part of the app
// takes; view, viewMode and backgroundColor describe where and how video would be drawn.
package im.zego.zegoexpress.entity;

import android.view.View;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class a_2 {
    public View view;
    public ZegoViewMode viewMode;
    public int backgroundColor;

    public a_2(View view) {
        this.view = view;
    }
}
