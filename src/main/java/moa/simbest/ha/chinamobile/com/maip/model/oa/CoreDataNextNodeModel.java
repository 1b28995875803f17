/*
 * Describes one workflow JSON node: an "@name" string plus an untyped "list", with ListBean giving
 * the shape of each next-activity entry. Fields bind through their SerializedName keys, so those
 * "@"-prefixed strings must match the JSON keys exactly.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoreDataNextNodeModel {

    /**
     * @name : map
     * list : [{"@title":"书记处","@nextActivityName":"流转节点选择","@selectMode":"radio","@canSelectedMore":0,"@nextActivityInsId":1813707,"map":{}},{"@title":"专题会议1","@nextActivityName":"专题会议"},{"@title":"专题会议3","@nextActivityName":"专题会议1","@selectMode":"radio","@canSelectedMore":0,"@nextActivityInsId":1814403,"map":{}}]
     */

    @SerializedName("@name")
    public String name;
    /**
     * Typed Object, so Gson stores an ArrayList for a JSON array or a map for a JSON object; check
     * the runtime type before casting.
     */
    public Object list;
    public class ListBean {
        /**
         * @title : 书记处
         * @nextActivityName : 流转节点选择
         * @selectMode : radio
         * @canSelectedMore : 0
         * @nextActivityInsId : 1813707
         * map : {}
         */

        @SerializedName("@title")
        public String title;
        @SerializedName("@nextActivityName")
        public String nextActivityName;
        @SerializedName("@selectMode")
        public String selectMode;
        @SerializedName("@canSelectedMore")
        public int canSelectedMore;
        @SerializedName("@nextActivityInsId")
        public int nextActivityInsId;
        public List<Object> map;

    }


}
