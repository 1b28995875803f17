/*
 * Decoded reply for a task list: a success flag, a message, the entries as PaymentListItem
 * objects, and a total count held as text, so the sample's 2 is kept as the string "2".
 */
package moa.simbest.ha.chinamobile.com.maip.model.payment;

import java.util.List;

public class PaymentListResult {

    /**
     * status : true
     * message : 获取数据成功.
     * totalCount : 2
     * dataList : [{"activityId":"b9afe0dc8f23471aab0d3c35e819aa8c","taskCategory":"0","taskCreateTime":"2018/12/25 16:51:41","taskName":"同意","taskTitle":"123[付款申请单]"},{"activityId":"1b171f890780424c8346b120d2c3214c","taskCategory":"1","taskCreateTime":"2018/12/25 16:46:04","taskName":"同意","taskTitle":"123[付款申请单]"}]
     */

    public String message;
    public String totalCount;
    public List<PaymentListItem> dataList;
    public boolean status;

}
