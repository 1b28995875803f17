/*
 * Maps one item element of a group's members list: the member uri and the time the member was
 * added to the group, both as text.
 */
package com.privatia.imsdk.data.group;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item", strict = false)
public class MemberItemBean {
    @Element(name = "uri", required = false)
    public String uri;
    @Element(name = "addGroupTime", required = false)
    public String addGroupTime;
}
