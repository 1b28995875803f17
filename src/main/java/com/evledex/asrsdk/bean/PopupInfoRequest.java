package com.evledex.asrsdk.bean;

/**
 * Asks the server for the popup configured for an event.
 */
public class PopupInfoRequest {
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
