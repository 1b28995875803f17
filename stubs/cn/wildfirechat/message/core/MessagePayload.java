// Stand-in for the WildFireChat IM client SDK (not served by any registry): the encoded form of a
// message content, with the fields the app's contents fill and read.
package cn.wildfirechat.message.core;

import java.util.List;

public class MessagePayload {
    public String searchableContent;
    public String pushContent;
    public String content;
    public byte[] binaryContent;
    public int mentionedType;
    public List<String> mentionedTargets;
    public String remoteMediaUrl;
}
