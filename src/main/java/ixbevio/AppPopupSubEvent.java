/*
 * Popup sub-event whose code string equals the constant's name.
 */
package ixbevio;

public enum AppPopupSubEvent {
    APP_POPUP_OPEN("APP_POPUP_OPEN");

    public final String code;

    AppPopupSubEvent(String str) {
        this.code = str;
    }
}
