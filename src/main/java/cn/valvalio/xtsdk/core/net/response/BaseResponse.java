/*
 * Holds a status code and a message. Code 0 counts as success, including when the code was never
 * set.
 */
package cn.valvalio.xtsdk.core.net.response;

public class BaseResponse {

  private int code;
  private String message;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return code == 0;
  }
}
