/*
 * Unchecked exception whose message is either passed in directly or looked up from a numeric code.
 */
package moa.simbest.ha.chinamobile.com.maip.model.downlaod;

public class HttpTimeException extends RuntimeException {
    public static final int NO_DATA = 2;

    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码转换为提示信息
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        // Only NO_DATA (2) has its own message; any other code, such as 5, gives the message
        // "error".
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }
}
