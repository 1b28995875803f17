/*
 * Serializable row of a query result, carried in CLQXResult.content. Every field is a string
 * except reserveDate.
 */
package moa.simbest.ha.chinamobile.com.maip.model.clqx;

import java.io.Serializable;
import java.util.List;

public class CLQXListResult implements Serializable {

    public String id;
    public String phone;
    public String employeeName;
    public String displayName;
    public String plateNumbers;
    public String cleanSite;
    public String reserveTime;
    public String cleanTime;
    public String applicationDate;
    public String reserveType;
    /**
     * Holds a list of integers rather than a string.
     */
    public List<Integer> reserveDate;
    public String timeSlot;
    public String status;
    public String statusValue;
    public String timeSlotValue;

}
