/*
 * Maps a public-group XML element: command id, type, group id, group name and conversation id as
 * text elements, plus a nested list parsed as EntryList and a meta-data element parsed as
 * MetaData. Any of them may be missing.
 */
package com.privatia.imsdk.data.group;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "public-group", strict = false)
public class GroupInfoBean {
    @Element(name = "command-id", required = false)
    public String commandId;
    @Element(required = false)
    public String type;
    @Element(name = "group-id", required = false)
    public String groupId;
    @Element(name = "group-name", required = false)
    public String groupName;
    @Element(required = false)
    public String conversationId;
    @Element(required = false)
    public EntryList list;

    @Element(name="meta-data",required = false)
    public MetaData metaData;

}
