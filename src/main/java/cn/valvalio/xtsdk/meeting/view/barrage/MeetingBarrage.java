package cn.valvalio.xtsdk.meeting.view.barrage;

/**
 * Barrage (bullet comment) input of the meeting room.
 */
public class MeetingBarrage {

    /**
     * Sends a barrage text typed by the user into the room.
     */
    public interface BarrageListener {
        void sendBarrage(String text);
    }
}
