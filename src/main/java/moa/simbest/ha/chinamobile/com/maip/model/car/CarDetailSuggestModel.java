/*
 * Plain data holder for one opinion entry: the person's name, company, department, opinion text
 * and date string.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

public class CarDetailSuggestModel {

    public String truename;
    public String company;
    public String department;
    public String opinion_content;
    public String opinion_date_str;

}
