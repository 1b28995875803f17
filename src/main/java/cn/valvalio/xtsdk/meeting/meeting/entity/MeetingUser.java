package cn.valvalio.xtsdk.meeting.meeting.entity;

import android.view.SurfaceView;

/**
 * A participant tile of the meeting room: who it is, the state of microphone, camera and screen
 * share, the speaking permission, and the surface its video is drawn on. id is the system user id,
 * userId the id the streams are published under.
 */
public class MeetingUser {

    private String id;
    private String userId;
    private String name;
    private String avatar;
    private String company;
    private int type;
    private boolean host;
    private boolean micOn;
    public boolean cameraOn;
    private boolean speakerOn;
    private boolean videoEnabled;
    private boolean screenSharing;
    private boolean speakAllowed;
    private boolean visible;
    private boolean all;
    private SurfaceView view;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The avatar picture; empty makes the avatar view show the name. */
    public String getDefaultAvatar() {
        return avatar;
    }

    public String getHeadImage() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    /** 0 owner/creator, 1 ordinary member. */
    public void setType(int type) {
        this.type = type;
    }

    public void setRole(int role) {
        this.type = role;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public void setMic(boolean micOn) {
        this.micOn = micOn;
    }

    public void setMicMuted(boolean muted) {
        this.micOn = !muted;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void setCamera(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }

    public void setScreenSharing(boolean screenSharing) {
        this.screenSharing = screenSharing;
    }

    public boolean isSpeakAllowed() {
        return speakAllowed;
    }

    public void setSpeakAllowed(boolean speakAllowed) {
        this.speakAllowed = speakAllowed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The "everyone" entry of the member picker. */
    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    /** Whether the tile has a picture to show full screen: the camera or a screen share. */
    public boolean isAvailable() {
        return cameraOn || screenSharing;
    }

    public SurfaceView getView() {
        return view;
    }

    public SurfaceView getSurfaceView() {
        return view;
    }

    public void setView(SurfaceView view) {
        this.view = view;
    }
}
