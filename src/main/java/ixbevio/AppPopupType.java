/*
 * Lists the popup kinds. Each constant carries a string code that is exactly its own constant
 * name, and the constructor stores it once.
 */
package ixbevio;

public enum AppPopupType {
    APP_POPUP_INDEX("APP_POPUP_INDEX"),
    APP_POPUP_ZHYYD_INDEX("APP_POPUP_ZHYYD_INDEX"),
    APP_POPUP_ZHYYD_COMPLETE("APP_POPUP_ZHYYD_COMPLETE"),
    APP_POPUP_ZYYZL_INDEX("APP_POPUP_ZYYZL_INDEX"),
    APP_POPUP_ZYYZL_COMPLETE("APP_POPUP_ZYYZL_COMPLETE"),
    APP_POPUP_ZYSM_INDEX("APP_POPUP_ZYSM_INDEX"),
    APP_POPUP_ZYSM_COMPLETE("APP_POPUP_ZYSM_COMPLETE"),
    APP_POPUP_ZYDY_INDEX("APP_POPUP_ZYDY_INDEX"),
    APP_POPUP_ZYDY_COMPLETE("APP_POPUP_ZYDY_COMPLETE");

    /**
     * For every constant this holds the same text as name(). It is public and final, so callers
     * read it directly.
     */
    public final String code;

    AppPopupType(String str) {
        this.code = str;
    }
}
