/*
 * Response envelope pairing a Head status part with a Body data part.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class ApiResult {
  public Head head;
  public Body body;
}
