/*
 * One lazily created shared instance holds an index and a timestamp. update overwrites both fields
 * and returns the same object, so all callers of getInstance share the same mutable object.
 */
package ixbevio;

public class RecordProgressEvent {
    public long timestamp;
    public int index;

    static final class InstanceHolder {
        /**
         * The holder class is loaded only on the first getInstance call, which creates the
         * instance at that point.
         */
        private static RecordProgressEvent INSTANCE = new RecordProgressEvent();
    }

    public static RecordProgressEvent getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final RecordProgressEvent update(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
        return this;
    }
}
