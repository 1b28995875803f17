/*
 * Maps a group's member list from XML: the counts, name, type, bulletin and validtype come from
 * attributes. The list is inline with no wrapper element, so each entry element directly under the
 * root becomes an Entry. Absent attributes leave their defaults.
 */
package com.privatia.imsdk.data.group;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class EntryList {
    @Attribute(required = false)
    public int flag;
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public String uri;
    @Attribute(required = false)
    public int max;
    @Attribute(required = false)
    public int memberCount;
    @Attribute(required = false)
    public int groupType;
    @Attribute(required = false)
    public String bulletin;
    @Attribute(name="validtype",required = false)
    public int validType;

    @ElementList(inline = true, required = false, name = "entry")
    public List<Entry> entryList;
}
