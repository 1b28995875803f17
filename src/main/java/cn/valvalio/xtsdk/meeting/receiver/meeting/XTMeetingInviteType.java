/*
 * Lists the three ways a user enters a meeting, with codes 1 to 3, and converts codes back to
 * constants.
 */
package cn.valvalio.xtsdk.meeting.receiver.meeting;

/**
 * Describe:入会方式
 */

public enum  XTMeetingInviteType {
    CREATE(1),
    ORDER(2),
    ONGOING(3);

    private int value = 0;

    private XTMeetingInviteType(int value){this.value = value;}

    /**
     * Codes start at 1, not 0. For example, inviteType(2) gives ORDER, while 0 or 4 throws
     * IllegalArgumentException.
     */
    public static XTMeetingInviteType inviteType(int value){
        switch (value) {
            case 1:
                return XTMeetingInviteType.CREATE;
            case 2:
                return XTMeetingInviteType.ORDER;
            case 3:
                return XTMeetingInviteType.ONGOING;
            default:
                throw new IllegalArgumentException("status :" + value + "is not valid");
        }
    }

    public int value(){
        return this.value;
    }

}
