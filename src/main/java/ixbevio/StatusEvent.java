package ixbevio;

/**
 * The record at position in the list changed after a submit or a dispatch.
 */
public class StatusEvent {
    public final int position;
    public final boolean submitted;
    public final boolean changed;

    public StatusEvent(int position, boolean submitted, boolean changed) {
        this.position = position;
        this.submitted = submitted;
        this.changed = changed;
    }
}
