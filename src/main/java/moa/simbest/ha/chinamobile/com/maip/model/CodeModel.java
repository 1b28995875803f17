/*
 * Minimal pair of string code and string data, shaped like the sample on the class.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

/***
 {"code":"00","data":"success"}
 */
public class CodeModel {
  public String code;
  public String data;
}
