/*
 * Forwards message codes to the WheelView on the Looper of the thread that created this Handler.
 * Redraws, fling steps and selection callbacks posted from elsewhere therefore run on that thread.
 */
package com.contrarywind.timer;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class MessageHandler extends Handler {

    /**
     * A strong reference: queued messages keep the wheel reachable until they are handled.
     */
    private final WheelView wheelView;

    public MessageHandler(WheelView wheelview) {
        this.wheelView = wheelview;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // 1000 redraws, 2000 passes FLING to wheelView.smoothScroll, 3000 calls wheelView.onItemSelected; other codes are ignored.
        switch (paramMessage.what) {

            case 1000:
                wheelView.invalidate();
                break;

            case 3000:

                wheelView.onItemSelected();

                break;

            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            default:

                break;
        }
    }
}
