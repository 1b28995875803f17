/*
 * Flat envelope holding a request id, a numeric response id, a message, and a list of strings that
 * is null until set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpDqquanxian {

    public String requestId;
    public int responseid;
    public String message;
    public List<String> data;
}
