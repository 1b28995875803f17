// Stand-in for the WildFireChat IM client SDK (not served by any registry): the quote a text message
// may carry: getMessageUid() the quoted message's uid, getUserDisplayName() the quoted sender's
// display name, getMessageDigest() the quoted message's digest.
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

    public long getMessageUid() {
        return messageUid;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getMessageDigest() {
        return messageDigest;
    }
}
