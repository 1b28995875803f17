/*
 * Adds a payload of type T to the status code and message.
 */
package cn.valvalio.xtsdk.core.net.response;

public class DataResponse<T> extends BaseResponse {
  T data;

  public T getData() {
    return data;
  }
}
