package cn.valvalio.xtsdk.core.bean;

/**
 * A current meeting in the meeting list; the same shape is returned when a meeting is created.
 */
public class MeetingListBean {

    private String id;
    private String roomCode;
    private String title;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
