package ixbevio;

/**
 * @Description EventBus保护性处理
 */

public final class EventBusUtils {

    /**
     * Exceptions such as registering twice or having no subscriber methods are swallowed without
     * any sign.
     */
    public static void register(Object subscriber) {
        try {
            org.greenrobot.eventbus.c_2.a().a(subscriber);
        } catch (Exception e) {
        }
    }

    public static void unregister(Object subscriber) {
        try {
            org.greenrobot.eventbus.c_2.a().c(subscriber);
        } catch (Exception e) {
        }
    }

    public static void post(Object event) {
        try {
            org.greenrobot.eventbus.c_2.a().d(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
