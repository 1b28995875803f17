/*
 * Holds status fields (timestamp, status, message, errcode, path, error) and two lists: content of
 * HMDateResult and data of HMWorkTimeResult.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

import java.io.Serializable;
import java.util.List;

public class HMResult implements Serializable {



    public String timestamp;
    public int status;
    public String message;
    public int errcode;
    public Object path;
    public Object error;
    public List<HMDateResult> content;
    public List<HMWorkTimeResult> data;

}
