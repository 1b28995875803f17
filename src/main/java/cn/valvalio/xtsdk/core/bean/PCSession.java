/*
 * Read-only view of one session record: token, status, expiry, platform and device name. Lombok
 * generates equals, hashCode and toString over all five fields.
 */
package cn.valvalio.xtsdk.core.bean;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class PCSession {
    private String token;
    private int status;
    private long expired;
    private int platform;
    /**
     * The field keeps its snake_case name and is exposed through getDeviceName.
     */
    private String device_name;

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public long getExpired() {
        return expired;
    }

    public int getPlatform() {
        return platform;
    }

    public String getDeviceName() {
        return device_name;
    }
}
