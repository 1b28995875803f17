/*
 * Turns transfer progress callbacks into Android Handler messages: each onProgress call reduces
 * current and total to a percentage and posts it, tagged with the index fixed at construction,
 * which lets one handler tell several transfers apart by arg1.
 */
package moa.simbest.ha.chinamobile.com.maip.model.upload;

import android.os.Handler;
import android.os.Message;

import moa.simbest.ha.chinamobile.com.maip.interf.ProgressListener2;

public class DefaultProgressListener implements ProgressListener2 {

    private Handler mHandler;
    private int mIndex;

    public DefaultProgressListener(Handler handler, int index) {
        mHandler = handler;
        mIndex = index;
    }


    @Override
    public void onProgress(long current, long total, boolean done) {
        System.out.println("----the current " +current+"----"+total+"-----"+(total == 0 ? (done ? 100 : 0) : current * 100 / total));
        // percentage clamped to 0..100, sent with the item index
        int progress = (int) (total == 0 ? (done ? 100 : 0) : current * 100 / total);
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }

        Message msg = Message.obtain();
        msg.what = progress;
        msg.arg1 = mIndex;
        mHandler.sendMessage(msg);
    }
}
