package cn.valvalio.xtsdk.core;

/**
 * Told by ApiClient when the server answers with the "login expired" result code.
 */
public interface LoginExpiryListener {
    void onLoginExpired();
}
