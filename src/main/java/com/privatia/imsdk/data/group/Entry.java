/*
 * Maps one group member entry from XML with the Simple framework: owner, status and uri come from
 * attributes and the rest from child elements, some under hyphenated names. Strict mode is off and
 * nothing is required, so unknown content is skipped and absent values keep defaults such as null,
 * false or 0.
 */
package com.privatia.imsdk.data.group;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Entry {
    @Attribute(required = false)
    public boolean owner;
    @Attribute(required = false)
    public String status;
    @Attribute(required = false)
    public String uri;
    @Element(required = false)
    public String groupNickname;

    @Element(required = false)
    public String userId;

    @Element(name = "display-name", required = false)
    public String displayName;

    @Element(required = false)
    public int userlevel;

    @Element(required = false)
    public String addGroupTime;

    @Element(name = "profile-nickname", required = false)
    public String profileNickName;

    @Element(name = "display-msg-receive-policy", required = false)
    public int receivePolicy;

}
