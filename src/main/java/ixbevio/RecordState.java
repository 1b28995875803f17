/*
 * Holds a state code with visible and locked flags taken from the constructor; active always
 * starts false.
 */
package ixbevio;

public final class RecordState {
    public int code;
    public boolean active; //是否激活
    public boolean visible;
    public boolean locked;

    public RecordState(int code, boolean visible, boolean locked) {
        this.code = code;
        this.active = false;
        this.visible = visible;
        this.locked = locked;
    }
}
