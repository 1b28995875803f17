/*
 * Runs camera tasks on one shared background HandlerThread whose lifetime follows a reference
 * count. open raises the count and posts a task, starting the thread on demand. post reuses the
 * running thread, and close lowers the count and quits the thread when it reaches zero. One lock
 * object guards the count, thread and handler.
 */
package cn.valvalio.xtsdk.core.zxing.camera;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * This class executes callbacks in a non-UI thread.
 */
class CameraThread {
    private static final String TAG = "d";
    private static CameraThread instance;
    private Handler handler;
    private HandlerThread thread;
    private int openCount = 0;
    private final Object lock = new Object();

    public static CameraThread getInstance() {
        if (instance == null) {
            instance = new CameraThread();
        }
        return instance;
    }

    private CameraThread() {
    }

    protected void post(Runnable r) {
        synchronized (lock) {
            startThread();
            handler.post(r);
        }
    }

    private void startThread() {
        synchronized (lock) {
            if (handler == null) {
                // A handler is created only while at least one open is outstanding, so posting
                // before any open or after the last close throws instead of restarting the thread.
                if (openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                thread = new HandlerThread("CameraThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
    }

    private void stopThread() {
        synchronized (lock) {
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    protected void close() {
        synchronized (lock) {
            --openCount;
            // Example: two opens then one close leave the count at 1 and the thread running; the
            // second close brings it to 0 and quits it.
            if (openCount == 0) {
                stopThread();
            }
        }
    }

    /**
     * Increase the reference count and start the thread if necessary.
     * @param r A task to run once the thread is ready.
     */
    protected void open(Runnable r) {
        synchronized (lock) {
            // The count is raised before posting so startThread's check passes; Java monitors are
            // reentrant, so post can take the same lock again.
            openCount++;
            post(r);
        }
    }
}
