/*
 * Status part of a response: a message and a success value, both held as Strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class Head {
  public String message;
  public String success;
}
