/*
 * Models next-node options as properties that each hold a list of ListBean. Nested ContentBean,
 * ValueBean and EntryModel classes give the shape of entry tables, and getMapFromList flattens an
 * EntryModel list into a key-to-value map.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import java.util.HashMap;
import java.util.List;

public class HLNextNodeModel {

    public List<PropertyModel> property;

    public class PropertyModel {
        public String name;
        public List<ListBean> list;
    }

    public class ListBean {
        public String itle;
        public String nextActivityName;
        public String selectMode;
        public int canSelectedMore;
        public int nextActivityInsId;
        /**
         * The element type is Object, so elements arrive as Gson's generic maps or lists rather
         * than as ContentBean instances.
         */
        public List<Object> content;
    }


        public class ContentBean {
            /**
             * globalScope : true
             * name : transfer1
             * declaredType : java.lang.String
             * scope : FLOW
             * typeSubstituted : false
             * nil : true
             */

            public boolean globalScope;
            public String name;
            public String declaredType;
            public String scope;
            public boolean typeSubstituted;
            public boolean nil;
            public ValueBean value;
        }

        public class ValueBean {
            public List<EntryModel> entry;
        }

        public class EntryModel {
            /**
             * value : 4.61投标申请
             * key : 4.6
             */

            public String value;
            public String key;

            public String title;
        }

        /**
         * The list must be non-null because the loop dereferences it directly. An empty list gives
         * an empty map, a repeated key keeps the last value, and title is not copied.
         */
        public static HashMap<String, String> getMapFromList(List<EntryModel> list) {
            HashMap<String, String> map = new HashMap<>();

            for (EntryModel entryModel : list) {
                map.put(entryModel.key, entryModel.value);

            }
            return map;
        }




}
