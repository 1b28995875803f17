// Stands in for ProgressManager's body.ProgressInfo (not served): how far one request body has been sent.
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long id;
    private long currentBytes;
    private long contentLength;

    public ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    /** Whole percent sent, 0 to 100; -1 when the length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) {
            return -1;
        }
        return (int) (currentBytes * 100 / contentLength);
    }

    public boolean isFinish() {
        return contentLength > 0 && currentBytes >= contentLength;
    }

    void set(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    /** A copy of the numbers at this moment, for handing to another thread. */
    ProgressInfo snapshot() {
        ProgressInfo info = new ProgressInfo(id);
        info.set(currentBytes, contentLength);
        return info;
    }

    public static final class Counter {
        public final ProgressInfo info;

        public Counter(long id, long contentLength) {
            info = new ProgressInfo(id);
            info.set(0, contentLength);
        }

        public ProgressInfo add(long bytes) {
            info.set(info.currentBytes + bytes, info.contentLength);
            return info.snapshot();
        }
    }
}
