// Stand-in for the iFlytek speech SDK's wake-up engine (vendor-distributed, not served by any
// registry). There is no speech engine on this device: createWakeuper gives no wake-up engine
// (null), as the SDK does when its engine is not available.
package com.iflytek.cloud;

import android.content.Context;

public class VoiceWakeuper {
    private VoiceWakeuper() {
    }

    public static VoiceWakeuper createWakeuper(Context context, InitListener listener) {
        return null;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }
}
