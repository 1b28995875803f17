package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

/**
 * The outer class has no fields and only scopes DataDTO. DataDTO holds one person-in-organisation
 * row with upper-case keys: names, contact fields, company and department codes and names, and
 * style and level values.
 */
public class ZxsjGroupData {

    public static class DataDTO {

        public String DISPLAYNAME;
        public String USERNAME;
        public String NICKNAME;
        /**
         * DISPLAYORDERORG and DISPLAYORDERUSER are ints and read 0 when absent.
         */
        public int DISPLAYORDERORG;
        public String STYLEDICTVALUE;
        public String PREFERREDMOBILE;
        public String BELONGDEPARTMENTCODE;
        public String ORGCODE;
        public String COMPANYTYPEDICTVALUE;
        public String STYLETYPE;
        public String BELONGCOMPANYNAME;
        public String LEVELDICTVALUE;
        public String BELONGDEPARTMENTNAME;
        public String BELONGCOMPANYCODE;
        public String PARENTORGCODE;
        public String EMAIL;
        public int DISPLAYORDERUSER;
        public String TRUENAME;
    }
}
