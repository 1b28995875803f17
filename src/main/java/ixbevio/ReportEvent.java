/*
 * Report event types, each carrying as its code the same string as its name.
 */
package ixbevio;

public enum ReportEvent {
    EVENT_CMMO_CLICK_TRANSTRIBE_YYSJ("EVENT_CMMO_CLICK_TRANSTRIBE_YYSJ"),
    EVENT_CMMO_OPEN_TRANSTRIBE_YYSJ("EVENT_CMMO_OPEN_TRANSTRIBE_YYSJ");

    public final String code;

    ReportEvent(String str) {
        this.code = str;
    }
}
