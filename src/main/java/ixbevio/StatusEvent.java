package ixbevio;

/**
 * The record at position in the list changed after a submit or a dispatch; the lists copy the
 * flags onto that row. editDelFlag follows statusFlag, as in the lists' own updates after a
 * dispatch.
 */
public class StatusEvent {
    public final int position;
    public final boolean editDelFlag;
    public final boolean statusFlag;
    public final boolean editFlag;

    public StatusEvent(int position, boolean statusFlag, boolean editFlag) {
        this.position = position;
        this.editDelFlag = statusFlag;
        this.statusFlag = statusFlag;
        this.editFlag = editFlag;
    }
}
