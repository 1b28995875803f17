/*
 * Bound Android service whose onBind hands every client the same DownloadBinder, created once per
 * service instance; it also holds an empty TaskListener.
 */
package cn.valvalio.xtsdk.core.DownloadTask;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DownloadService extends Service {

    /**
     * Anonymous implementation with no body, which compiles only because TaskListener declares no
     * methods.
     */
    private TaskListener listener = new TaskListener() {

    };
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    public class DownloadBinder extends Binder {

    }

}
