/*
 * Has the same status fields as HMResult, but here the data list holds HMLeaderResult entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

import java.io.Serializable;
import java.util.List;

public class HMResult2 implements Serializable {
    public String timestamp;
    public int status;
    public String message;
    public int errcode;
    public Object path;
    public Object error;
    public List<HMLeaderResult> data;
}
