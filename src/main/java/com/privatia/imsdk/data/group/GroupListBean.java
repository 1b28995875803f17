/*
 * Maps a public-group-list element whose grpup children, listed directly under it, are each parsed
 * as a GroupBean.
 */
package com.privatia.imsdk.data.group;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "public-group-list", strict = false)
public class GroupListBean {

    @ElementList(inline = true, required = false, name = "grpup")
    public List<GroupBean> groupList;
}
