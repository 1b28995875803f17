/*
 * Maps a group's meta-data element: timestamp, creator, identifier, enterprise id and conversation
 * id as text, three need flags as booleans and the group type as an int. Nothing is required, so a
 * missing flag reads false and a missing group type reads 0.
 */
package com.privatia.imsdk.data.group;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "meta-data", strict = false)
public class MetaData {

    @Element(required = false)
    public String timestamp;
    @Element(required = false)
    public String creator;
    @Element(required = false)
    public String identifier;
    @Element(name="enterprise_id",required = false)
    public String enterpriseId;
    @Element(name="need-permit",required = false)
    public boolean needPermit;
    @Element(name="need-notify",required = false)
    public boolean needNotify;
    @Element(name="need-sms",required = false)
    public boolean needSms;

    @Element(required = false, name = "group-type")
    public int groupType;

    @Element(required = false)
    public String conversationId;

}
