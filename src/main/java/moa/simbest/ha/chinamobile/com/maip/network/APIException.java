/*
 * Carries a numeric error code alongside a message for failures raised in the network layer. It
 * also turns any throwable from a request into feedback on a BaseAct. handleException either logs
 * the user out, shows a dialog, or shows an error prompt whose text getErrorMsg picks from the
 * exception type.
 */
package moa.simbest.ha.chinamobile.com.maip.network;

import android.content.Context;
import android.net.ParseException;
import android.text.Html;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.token.TokenNotExistException;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class APIException extends RuntimeException {

    private static final int UNAUTHORIZED = 401;// 未认证
    private static final int FORBIDDEN = 403;// 权限不足
    private static final int NOT_FOUND = 404;// 接口不存在
    private static final int REQUEST_TIMEOUT = 408;// 请求超时
    private static final int INTERNAL_SERVER_ERROR = 500;// 服务器内部错误
    private static final int BAD_GATEWAY = 502;// 网关错误
    private static final int SERVICE_UNAVAILABLE = 503;// 服务不可用
    private static final int GATEWAY_TIMEOUT = 504;// 网关超时

    /**
     * Defaults to 0 and is set only through the constructor.
     */
    private int errCode = 0;

    public APIException(int errCode, String detailMessage) {
        super(detailMessage);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public static void handleException(BaseAct act, Throwable e) {
        // A missing token ends the session for the other screens and skips the prompt entirely.
        if (e instanceof TokenNotExistException) {
            App.getInstance().logoutOtherActivities("授权信息失效，请重新登陆");
        } else if (e instanceof APIException && ((APIException) e).getErrCode() == 407) {
            act.showAlertDialogWithCancel("提示", "版本更新", "确定", (dialog, which) -> {
                dialog.dismiss();
            });
        } else {
            act.showPromptMessage(getErrorMsg(act, e), Prompt.ERROR);
        }
    }

    private static String getErrorMsg(Context context, Throwable e) {
        String errorMsg = "";
        // A null throwable gives an empty message and skips printStackTrace.
        if (e == null) {
            return "";
        } else if (e instanceof APIException) {
            // Html.fromHtml removes markup from the server message, so a message such as <b>x</b>
            // is shown as x.
            errorMsg = Html.fromHtml(e.getMessage()).toString();
        } else if (e instanceof HttpException) {
            // HTTP 错误
            HttpException httpException = (HttpException) e;
            errorMsg = "服务器错误：" + httpException.code();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // 均视为解析错误
            errorMsg = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "连接服务器超时";
        } else if (e instanceof ConnectException) {
            errorMsg = "网络异常，请稍后尝试";
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            errorMsg = "证书验证失败";
        } else {
            // The fallback adds the raw message to a fixed prefix and passes the throwable to
            // CommonUtils.ignoreError.
            errorMsg = "操作失败" + e.getMessage();
            CommonUtils.ignoreError(context, e);
        }
        e.printStackTrace();
        return errorMsg;
    }
}
