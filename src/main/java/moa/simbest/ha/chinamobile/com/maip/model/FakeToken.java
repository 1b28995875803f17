/*
 * Token holder with access and refresh tokens, the expiresIn lifetime value, and a long tokenTime
 * stamp.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

/**
 * {"tokenType":"Bearer","expiresIn":1799,"accessToken":"ACCESS_TOKEN_PLACEHOLDER","refreshToken":"REFRESH_TOKEN_PLACEHOLDER"}
 */

public class FakeToken {
    public String accessToken;
    public int expiresIn;
    public String refreshToken;
    /**
     * tokenTime is absent from the sample JSON, so it stays 0 unless it is set after parsing.
     */
    public long tokenTime;
}
