package ixbevio;

/**
 * The "new" mark of a record was cleared; the record is found by id, or by appFileID without one.
 */
public class NewFlagChangedEvent {
    public String id;
    public String appFileID;
}
