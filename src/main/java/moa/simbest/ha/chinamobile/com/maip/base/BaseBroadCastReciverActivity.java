/*
 * Lets a page be closed by a broadcast. During onCreate it registers a receiver for the action
 * built from the package name and getReceiverAction(). It finishes when a matching broadcast
 * arrives and unregisters in onDestroy.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * 可通过广播关闭的Activity基类
 */
public abstract class BaseBroadCastReciverActivity<T extends ViewDataBinding> extends BaseActivity<T> {

    /**
     * BroadCast的接收器
     */
    private FinishReceiver finishReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //动态注册Broadcast
        finishReceiver = new FinishReceiver();
        IntentFilter finishIntentFilter = new IntentFilter();
        // For package a.b and action CLOSE, the filter matches a.b.CLOSE; getReceiverAction is
        // called during onCreate, before views exist.
        finishIntentFilter.addAction(activity.getPackageName() + "." + getReceiverAction());
        // Only broadcasters holding this permission can reach the receiver.
        activity.registerReceiver(finishReceiver, finishIntentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    // 收到对应广播时关闭当前Activity
    class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(activity.getPackageName() + "." + getReceiverAction())) {
                finish();
            }
        }
    }

    public abstract String getReceiverAction();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(finishReceiver);
    }


}
