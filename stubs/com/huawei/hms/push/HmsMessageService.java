// Stand-in for HMS Push's message service (vendor-distributed, not served by any registry). There
// is no push service on this device, so no token and no message ever arrives; the service binds
// to nobody.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    /** Called when the push service hands out a new token; never, without a push service. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
