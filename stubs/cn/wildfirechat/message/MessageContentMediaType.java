// Stand-in for the WildFireChat IM client SDK (not served by any registry): kinds of media a media
// content carries; getValue() is the number handed to the upload call.
package cn.wildfirechat.message;

public enum MessageContentMediaType {
    GENERAL(0),
    IMAGE(1),
    VOICE(2),
    VIDEO(3),
    FILE(4),
    PORTRAIT(5),
    FAVORITE(6),
    STICKER(7);

    private final int value;

    MessageContentMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
