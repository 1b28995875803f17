package ixbevio;

/**
 * Average ping latency in milliseconds; -1 when the ping gave no average.
 */
public class PingEvent {
    public final long latency;

    public PingEvent(String avg) {
        long value = -1L;
        try {
            value = Long.parseLong(avg.trim());
        } catch (Exception e) {
            // "" or an unreadable value: no latency known
        }
        latency = value;
    }
}
