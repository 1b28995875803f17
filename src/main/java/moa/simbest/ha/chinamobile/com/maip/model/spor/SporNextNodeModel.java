/*
 * Gson target whose JSON keys begin with @ and are bound through @SerializedName; name takes the
 * @name key and list takes raw data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SporNextNodeModel {

    @SerializedName("@name")
    public String name;
    /**
     * list is typed Object, so Gson fills it with generic maps or lists, never with ListBean
     * instances.
     */
    public Object list;

    public class ListBean {

        @SerializedName("@title")
        public String title;
        @SerializedName("@nextActivityInsId")
        public int nextActivityInsId;
        @SerializedName("@canSelectedMore")
        public int canSelectedMore;
        @SerializedName("@nextActivityName")
        public String nextActivityName;
        @SerializedName("@selectMode")
        public String selectMode;
        public List<Object> map;

    }
}
