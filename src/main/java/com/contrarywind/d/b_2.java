package com.contrarywind.d;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class b_2 extends Handler {

    private final WheelView a;

    public b_2(WheelView wheelview) {
        this.a = wheelview;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // 1000 redraws, 2000 passes FLING to a.smoothScroll, 3000 calls a.onItemSelected; other codes are ignored.
        switch (paramMessage.what) {

            case 1000:
                a.invalidate();
                break;

            case 3000:

                a.onItemSelected();

                break;

            case 2000:
                a.smoothScroll(WheelView.ACTION.FLING);
                break;

            default:

                break;
        }
    }
}
