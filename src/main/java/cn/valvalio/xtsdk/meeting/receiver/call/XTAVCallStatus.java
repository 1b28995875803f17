/*
 * Defines eight call outcomes with integer codes 0 to 7 in declaration order, and converts between
 * codes and constants through value() and callStatus().
 */
package cn.valvalio.xtsdk.meeting.receiver.call;

/**
 * Describe:通话状态定义
 */

public enum XTAVCallStatus {
    Dialing(0),
    NoAnswer(1),
    NoAnswerCancle(2),
    BusyNow(3),
    Finished(4),
    AnotherDealtWith(5),
    Answer(6),
    RefuseAnswer(7);


    private int value = 0;

    private XTAVCallStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Looks up each code explicitly in the switch rather than by ordinal(). For example,
     * callStatus(6) returns Answer, and value() on Answer gives 6 back.
     */
    public static XTAVCallStatus callStatus(int value) {
        XTAVCallStatus callStatus;
        switch (value) {
            case 0:
                callStatus = XTAVCallStatus.Dialing;
                break;
            case 1:
                callStatus = XTAVCallStatus.NoAnswer;
                break;
            case 2:
                callStatus = XTAVCallStatus.NoAnswerCancle;
                break;
            case 3:
                callStatus = XTAVCallStatus.BusyNow;
                break;
            case 4:
                callStatus = XTAVCallStatus.Finished;
                break;
            case 5:
                callStatus = XTAVCallStatus.AnotherDealtWith;
                break;
            case 6:
                callStatus = XTAVCallStatus.Answer;
                break;
            case 7:
                callStatus = XTAVCallStatus.RefuseAnswer;
                break;
            default:
                // Any code outside 0 to 7, such as -1 or 8, throws IllegalArgumentException, so
                // callers must handle unknown codes before converting.
                throw new IllegalArgumentException("direction  :" + value + "is not valid");

        }

        return callStatus;
    }
}
