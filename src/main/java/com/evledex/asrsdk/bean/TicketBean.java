package com.evledex.asrsdk.bean;

/**
 * The ticket the server hands out after sign-in; requests carry it as "Authorization: ticket".
 */
public class TicketBean {
    private String ticket;
    private String userId;

    public String getTicket() {
        return ticket;
    }

    public String getUserId() {
        return userId;
    }
}
