/*
 * Holds a PersonBean whose multiSelect text sits beside an Object-typed person; each PersonItem
 * pairs a description with an id, both as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BPeopleResult {

    /**
     * persons : {}
     */

    public PersonBean persons;

    public static class PersonBean {
        /**
         * multiSelect : F
         * person : {}
         */

        public String multiSelect;
        public Object person;

    }

    // 人名简介
    public static class PersonItem {
        public String description;
        public String id;
    }

}
