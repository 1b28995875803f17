/*
 * Generic holder of an ip string next to a result of type T.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class AttachmentModel<T> {
  public String ip;
  public T result;
}
