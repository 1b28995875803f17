/*
 * Maps a members element whose item children sit directly under it, each becoming a
 * MemberItemBean.
 */
package com.privatia.imsdk.data.group;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "members", strict = false)
public class MembersBean {

    @ElementList(inline = true, required = false, name = "item")
    public List<MemberItemBean> item;
}
