package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;

/**
 * One row of a demand's workload breakdown: the kind of work (xuqiu, kaifa, meigong, ceshi,
 * shangxian, qita), the vendor's person who did it and the workload in person-days.
 */
public class UrmpPersonList implements Serializable {

    private String workType;
    private String vendorUserName;
    private double workDate;

    public String getWorkType() {
        return workType;
    }

    public String getVendorUserName() {
        return vendorUserName;
    }

    public double getWorkDate() {
        return workDate;
    }
}
