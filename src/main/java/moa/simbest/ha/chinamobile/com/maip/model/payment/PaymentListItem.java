package moa.simbest.ha.chinamobile.com.maip.model.payment;

/**
 * One pending payment task in the list; taskCategory arrives as a string ("0" or "1" in the
 * sample), not a number.
 */
public class PaymentListItem {

    /**
     * activityId : b9afe0dc8f23471aab0d3c35e819aa8c
     * taskCategory : 0
     * taskCreateTime : 2018/12/25 16:51:41
     * taskName : 同意
     * taskTitle : 123[付款申请单]
     */

    public String activityId;
    public String taskCategory;
    public String taskCreateTime;
    public String taskName;
    public String taskTitle;



}
