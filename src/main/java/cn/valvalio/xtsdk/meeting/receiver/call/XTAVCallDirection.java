/*
 * Maps the integer call-direction codes 0 and 1 to Send and Receive, and reads them back through
 * value().
 */
package cn.valvalio.xtsdk.meeting.receiver.call;

/**
 * Describe:通话呼叫方向定义
 */

public enum XTAVCallDirection {


    Send(0),//发起方

    Receive(1);//呼入方

    private int value = 0;

    private XTAVCallDirection(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 throws IllegalArgumentException instead of returning null.
     */
    public static XTAVCallDirection directionType(int value) {
        switch (value) {
            case 0:
                return XTAVCallDirection.Send;
            case 1:
                return XTAVCallDirection.Receive;
            default:
                throw new IllegalArgumentException("direction  :" + value + "is not valid");
        }
    }

    public int value() {
        return this.value;
    }
}
