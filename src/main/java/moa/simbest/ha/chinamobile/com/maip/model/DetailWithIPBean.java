/*
 * Generic holder of an ip string and a typed result of T.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class DetailWithIPBean<T> {
  public String ip;
  public T result;
}
