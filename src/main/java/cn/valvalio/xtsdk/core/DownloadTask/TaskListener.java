/*
 * Declares no methods, so DownloadService's anonymous listener implements it with no body.
 */
package cn.valvalio.xtsdk.core.DownloadTask;

public interface TaskListener {

}
