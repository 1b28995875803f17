/*
 * Carries a key and value string pair, both set by the constructor.
 */
package ixbevio;

public final class VoiceEditEvent {
    public String key;
    public String value;
    public VoiceEditEvent(String key,String value) {
        this.key = key;
        this.value = value;
    }

}
