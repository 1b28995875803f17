// Stand-in for the iFlytek speech SDK's synthesizer (vendor-distributed, not served by any
// registry). There is no speech engine on this device: createSynthesizer gives no synthesizer
// (null), as the SDK does when its engine is not available.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {
    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return null;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }
}
