/*
 * Generic reply wrapper holding a code, a typed data payload, request and response ids, and a
 * message.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class AppResponse<T> {
  public String code;
  public T data;
  public String requestId;
  public int responseid;
  public String message;

  @Override
  public String toString() {
    // Prints data through its own toString, so its text depends on T; any null field appears as
    // null.
    return "AppResponse{"
        + "code='"
        + code
        + '\''
        + ", data='"
        + data
        + '\''
        + ", requestId='"
        + requestId
        + '\''
        + ", responseid='"
        + responseid
        + '\''
        + ", message='"
        + message
        + '\''
        + '}';
  }
}
