/*
 * Maps call media types to integer codes, Video as 0 and Audio as 1, and parses codes back with
 * callType(), which throws for any other value.
 */
package cn.valvalio.xtsdk.meeting.receiver.call;

/**
 * Describe:通话类型
 */

public enum XTAVCallType {

    /**
     * Codes are set explicitly and differ from ordinal(): Audio is declared first but its value is
     * 1.
     */
    Audio(1),
    Video(0);

    private int value = 0;

    private XTAVCallType(int value) {
        this.value = value;
    }

    public static XTAVCallType callType(int value) {
        switch (value) {
            case 0:
                return XTAVCallType.Video;
            case 1:
                return XTAVCallType.Audio;
            default:
                throw new IllegalArgumentException("status :" + value + "is not valid");
        }
    }

    public int value() {
        return this.value;
    }

}
