// Stands in for AndroidEventBus's org.simple.eventbus.EventBus (not served): hands each posted event to the registered @Subscriber methods with the same tag whose parameter accepts it, on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, s.tag()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /**
     * There is no sticky store: an event posted before a subscriber registers never reaches it,
     * and the library's sticky posting is absent.
     */
    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        for (final Subscription s : subscriptions) {
            if (s.tag.equals(tag) && s.accepts(event)) {
                // Every delivery runs on the main thread, because this stub's @Subscriber has no
                // thread mode. The library's annotation also lets a method run on the posting
                // thread or a background one.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.deliver(event);
                } else {
                    main.post(() -> s.deliver(event));
                }
            }
        }
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = box(method.getParameterTypes()[0]);
        }

        boolean accepts(Object event) {
            return type.isInstance(event);
        }

        void deliver(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                Log.e("EventBus", "cannot call " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }

        private static Class<?> box(Class<?> t) {
            if (!t.isPrimitive()) return t;
            if (t == int.class) return Integer.class;
            if (t == long.class) return Long.class;
            if (t == boolean.class) return Boolean.class;
            if (t == double.class) return Double.class;
            if (t == float.class) return Float.class;
            if (t == short.class) return Short.class;
            if (t == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
