/*
 * Holds the response payload unparsed, as a Gson JsonArray.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import com.google.gson.JsonArray;

public class Body {
  public JsonArray data;
}
