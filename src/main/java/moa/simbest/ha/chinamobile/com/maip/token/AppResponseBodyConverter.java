/*
 * Unwraps server replies for Retrofit. The whole body is read as text, and a responseid of 0 is
 * turned into an exception. Any other value has the JSON parsed with the adapter that the factory
 * builds for AppResponse<T>, and only its data field is returned.
 */
package moa.simbest.ha.chinamobile.com.maip.token;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class AppResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;

    AppResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseResponse(value);
    }

    public T parseResponse(ResponseBody responseBody) throws IOException {
        String json = responseBody.string();
        responseBody.close();

        JSONObject obj = null;
        boolean responseId;
        try {
            obj = new JSONObject(json);
            // Malformed JSON, or a missing or non-integer responseid, ends as APIException -500.
            responseId = obj.getInt("responseid") == 0;
        } catch (JSONException e) {
            throw new APIException(-500, "json解析异常");
        }

        if (responseId) {
            try {
                String message = obj.getString("message");
                // The token messages map to their own exceptions so callers can tell a lost
                // refresh token from an expired access token; any other message becomes
                // APIException -500 carrying that text.
                if ("invalid_refresh_token".equals(message)) {
                    throw new TokenNotExistException();
                } else if ("invalid_token".equals(message)) {
                    LogUtil2.info("*************已捕获到服务器提示token过期*****************");
                    throw new TokenInvalidException();
                }
                throw new APIException(-500, message);
            } catch (JSONException e) {
                throw new APIException(-500, "json解析异常");
            }
        } else {
            // For example, {"responseid":1,"data":{...}} is parsed as an AppResponse, and the
            // object under data is returned.
            AppResponse<T> response = (AppResponse<T>) adapter.fromJson(json);
            return response.data;
        }

    }

}
