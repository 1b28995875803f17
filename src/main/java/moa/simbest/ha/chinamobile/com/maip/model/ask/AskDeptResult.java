/*
 * Describes nested result data: each body entry holds a property, whose list holds a map with one
 * entry made of a key and a value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ask;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AskDeptResult {


    public List<BodyBean> body;

    public static class BodyBean {

        public PropertyBean property;

    }

    public static class PropertyBean {

        @SerializedName("@name")
        public String name;
        public ListBean list;

    }

    public static class ListBean {

        public MapBean map;

    }

    public static class MapBean {

        public EntryBean entry;

    }

    public static class EntryBean {
        @SerializedName("@key")
        public String key;

        public String value;

    }
}
