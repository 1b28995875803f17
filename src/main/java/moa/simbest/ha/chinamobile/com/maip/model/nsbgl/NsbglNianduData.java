/*
 * Plain holder of thirteen String fields with no constructor or logic. Every field starts null
 * until something assigns it, and amounts and the year are kept as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglNianduData {

    public String name;
    public String usableAmountbybs;
    public String totalActualBybs;
    public String thisYear;
    public String aveAc;
    public String avec;
    public String belongCompanyName;
    public String belongCompanyCode;
    public String departmentName;
    public String belongDepartmentName;
    public String totalLockBybs;
    public String actualAmountTo;
    public String totalAmountBybs;
}
