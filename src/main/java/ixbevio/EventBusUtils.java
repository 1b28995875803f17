/*
 * Wraps the default greenrobot EventBus so that register, unregister and post never throw.
 * Exceptions from the first two are dropped silently, and post only prints the stack trace.
 */
package ixbevio;

/**
 * @Description EventBus保护性处理
 */

public final class EventBusUtils {

    public static void register(Object subscriber) {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
        }
    }

    public static void unregister(Object subscriber) {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        } catch (Exception e) {
        }
    }

    public static void post(Object event) {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
