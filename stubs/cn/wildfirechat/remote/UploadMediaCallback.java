// Stand-in for the WildFireChat IM client SDK (not served by any registry): result of a media upload:
// onSuccess(url) done, onFail(code) failed, onProgress(uploaded, total) progress.
package cn.wildfirechat.remote;

public interface UploadMediaCallback {
    void onSuccess(String url);

    void onFail(int errorCode);

    void onProgress(long uploaded, long total);
}
