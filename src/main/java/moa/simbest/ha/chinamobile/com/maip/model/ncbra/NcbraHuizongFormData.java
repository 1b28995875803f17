/*
 * Holds one summary row as public strings; count is text, so numeric use needs parsing first.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

public class NcbraHuizongFormData {

    public String truename;

    public String belongAreaName;
    public String count;
    public String carLicenseNumber;
    public String carCompanyName ;
    public String carBelongName ;
    public String belongDepartmentName ;
}
