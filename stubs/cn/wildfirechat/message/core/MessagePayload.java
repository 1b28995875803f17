// Stand-in for the WildFireChat IM client SDK (not served by any registry): the encoded form of a
// message content, with the fields the app's contents fill and read (b searchable text, c push
// text, e content string, f binary content, h mention type, i mentioned ids, k remote media url).
package cn.wildfirechat.message.core;

import java.util.List;

public class MessagePayload {
    public String b;
    public String c;
    public String e;
    public byte[] f;
    public int h;
    public List<String> i;
    public String k;
}
