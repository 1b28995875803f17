package ixbevio;

/**
 * Recording time in seconds; state is 1 when recording starts and 0 on each later tick.
 */
public class RecordTimeEvent {
    public int state;
    public long recordTime;

    static final class InstanceHolder {
        private static final RecordTimeEvent INSTANCE = new RecordTimeEvent();
    }

    public static RecordTimeEvent getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Mutates the shared instance, like RecordProgressEvent.update.
     */
    public final RecordTimeEvent update(int state, long recordTime) {
        this.state = state;
        this.recordTime = recordTime;
        return this;
    }
}
