/*
 * Maps the entry element for a scanned group QR code: group version, id, subject, member count,
 * maker, referrer, scanner, valid type, group type, enterprise member and conversation id. Most
 * values are strings, member count included, while the valid type is an int. All of them are
 * optional, and strict parsing is off.
 */
package com.privatia.imsdk.data.group;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "entry", strict = false)
public class ScanGroupQrCodeBean {

    @Element(required = false)
    public String groupVersion;
    @Element(name = "group-id", required = false)
    public String groupId;
    @Element(required = false)
    public String subject;
    @Element(name = "member-count", required = false)
    public String memberCount;
    @Element(name = "maker-identity", required = false)
    public String makerIdentity;
    @Element(name = "refer-by", required = false)
    public String referBy;
    @Element(name = "scanner-identity", required = false)
    public String scannerIdentity;
    @Element(name = "group-validtype", required = false)
    public int groupValidtype;
    @Element(name = "group-type", required = false)
    public String groupType;
    @Element(name = "enterprise-member", required = false)
    public String enterpriseMember;
    @Element(name = "conversation-id", required = false)
    public String conversationId;

    /**
     * Wraps every value in single quotes, the int groupValidtype too, so a missing valid type
     * prints as '0' and a missing string as 'null'.
     */
    @Override
    public String toString() {
        return "ScanGroupQrCodeBean{" +
                "groupVersion='" + groupVersion + '\'' +
                ", groupId='" + groupId + '\'' +
                ", subject='" + subject + '\'' +
                ", memberCount='" + memberCount + '\'' +
                ", makerIdentity='" + makerIdentity + '\'' +
                ", referBy='" + referBy + '\'' +
                ", scannerIdentity='" + scannerIdentity + '\'' +
                ", groupValidtype='" + groupValidtype + '\'' +
                ", groupType='" + groupType + '\'' +
                ", enterpriseMember='" + enterpriseMember + '\'' +
                ", conversationId='" + conversationId + '\'' +
                '}';
    }
}
