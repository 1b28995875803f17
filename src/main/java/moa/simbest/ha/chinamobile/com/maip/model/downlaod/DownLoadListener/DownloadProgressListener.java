/*
 * Callback that gets the bytes read so far, the total length and a completion flag.
 */
package moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownLoadListener;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
