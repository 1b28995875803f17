package ixbevio;

/**
 * A record was removed from a list; the other lists drop it by id or appFileID.
 */
public class RecordRemovedEvent {
    public String id;
    public String appFileID;
}
