// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): ZegoEngineProfile under its shrunk name: a app id, b app
// sign, c scenario, d application.
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class b_2 {
    public long a;
    public String b;
    public ZegoScenario c;
    public Application d;
}
