/*
 * Holds one handling opinion as upper-case String fields. Unlike ZdsxdbSuggestResult, its
 * WORKITEMID, PROCESSINSID and PARENTPROINSID are Strings, not ints.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zgjsgx;

public class ZgjsgxSuggestResult {
 /**
     * 处理意见

   */

 public String WORKITEMAPPROVERUSE;
 public String ORGNAME;
 public String DEPARTMENTNAME;
 public String PARENTPROINSID;
 public String MODIFIEDTIME;
 public String WORKITEMID;
 public String CONTENT;
 public String PROCESSINSID;
 public String COMPANYNAME;
 public String PRODUCER;
 public String PRODUCERNAME;

}
