package cn.valvalio.xtsdk.im;

/**
 * Connection settings of the IM client; host is the IM server, set from ApiUrls.host at init.
 */
public class ImConfig {
    public static String host;
}
