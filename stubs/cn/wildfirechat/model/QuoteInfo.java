// Stand-in for the WildFireChat IM client SDK (not served by any registry): the quote a text message
// may carry: a() the quoted message's uid, b() the quoted sender's display name, c() the quoted
// message's digest.
package cn.wildfirechat.model;

public class QuoteInfo {
    private long messageUid;
    private String userDisplayName;
    private String messageDigest;

    public QuoteInfo(long messageUid, String userDisplayName, String messageDigest) {
        this.messageUid = messageUid;
        this.userDisplayName = userDisplayName;
        this.messageDigest = messageDigest;
    }

    public long a() {
        return messageUid;
    }

    public String b() {
        return userDisplayName;
    }

    public String c() {
        return messageDigest;
    }
}
