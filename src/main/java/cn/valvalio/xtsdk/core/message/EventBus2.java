/*
 * Lazily created singleton that fans messages out to registered MessageListeners through a static
 * list shared by every caller. addListener skips listeners that are already present, and
 * removeListener drops one by identity. sendMessage calls registerMessage on a snapshot of the
 * list, so listeners can register or unregister while a message is being delivered.
 */
package cn.valvalio.xtsdk.core.message;

import java.util.ArrayList;
import java.util.List;

public class EventBus2 {

    /**
     * Static, so the registry is shared across the whole process and is not tied to the instance.
     */
    static List<MessageListener> listeners = new ArrayList<>();
    static EventBus2 instance;
    MessageListener defaultListener;

    private EventBus2() {

    }

    public static EventBus2 getInstance() {
        if (instance == null)
            instance = new EventBus2();
        return instance;
    }


    public void addListener(MessageListener ms) {
        // Recreates the list if it is null, then skips duplicates as decided by contains, that is,
        // by equals.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(ms)) {
            listeners.add(ms);
        }
    }

    public void removeListener(MessageListener ms) {
        if (listeners != null) {
            // Iterating a copy lets entries be removed from the live list inside the loop without
            // a ConcurrentModificationException; the == check removes only that exact object.
            List<MessageListener> listener = new ArrayList<>();
            listener.clear();
            listener.addAll(listeners);
            for (int i = 0; i < listener.size(); i++) {
                MessageListener li = listener.get(i);
                if (li != null && listeners.contains(li) && li == ms) {
                    listeners.remove(li);
                }
            }
        }
    }

    public void sendMessage(Object content, int tag) {
        if (listeners != null) {
            // Delivery walks a snapshot, so listeners added or removed from inside registerMessage
            // take effect from the next send onward.
            List<MessageListener> list = new ArrayList<>();
            list.clear();
            list.addAll(listeners);
            for (int i = 0; i < list.size(); i++) {
                MessageListener li = list.get(i);
                // Delivery stops here, before any further listener is called, whenever the live
                // list holds defaultListener.
                if (listeners.contains(defaultListener)) {
                    return;
                }
                // Null entries and defaultListener are skipped.
                if (li != null && li != defaultListener) {
                    li.registerMessage(content, tag);
                }
            }
        }
    }

    /**
     * Sends with tag 0.
     */
    public void sendMessage(Object content) {
        sendMessage(content, 0);
    }
}
