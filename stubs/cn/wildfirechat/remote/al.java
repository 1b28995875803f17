// Stand-in for the WildFireChat IM client SDK (not served by any registry): result of a media upload
// (shrunk name): a(url) done, a(code) failed, a(uploaded, total) progress.
package cn.wildfirechat.remote;

public interface al {
    void a(String url);

    void a(int errorCode);

    void a(long uploaded, long total);
}
