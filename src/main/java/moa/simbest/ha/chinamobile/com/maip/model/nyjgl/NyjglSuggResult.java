/*
 * Holds one row of uppercase-named fields. PROCESSINSID, WORKITEMID and PARENTPROINSID are
 * primitive ints and read 0 when never set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjgl;

public class NyjglSuggResult {

		public String COMPANYNAME;
		public String DEPARTMENTNAME;
		public String PRODUCERNAME;
		public String ORGNAME;

		public String CONTENT;
		public String WORKITEMAPPROVERUSE;
		public int PROCESSINSID;
		public String PRODUCER;
		public String MODIFIEDTIME;

		public int WORKITEMID;
		public int PARENTPROINSID;
}
