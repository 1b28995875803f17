package ixbevio;

import com.evledex.asrsdk.bean.Aiist;

/**
 * Events of the real-time recognition session run by AstSdkManager: loading its configuration,
 * the socket connection, and the recognized results.
 */
public interface AstServiceListener {
    void onInitAstServiceConfig();

    void onInitAstServiceConfigFailed();

    void onConnectAstService();

    void onConnectAstServiceFailed();

    void onConnectAstServiceSuccessfully();

    void onReceiveAstResult(Aiist aiist);

    void onReceiveAstResultEnd();
}
