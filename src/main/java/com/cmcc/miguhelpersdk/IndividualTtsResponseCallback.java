/*
 * Turns an HTTP response into an IndividualTtsResult by its Content-Type. A JSON body, or a body
 * of any type other than octet-stream, is parsed as a failed result. An octet-stream body becomes
 * a successful result that holds the bytes with state "OK". In every branch the response's "sid"
 * header is copied onto the result.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class IndividualTtsResponseCallback<T> extends ResponseCallback<T> {
    @Override
    public T parseResponse(Response response, int id) throws Exception {
        return (T) parseIndividualTtsResult(response, id);
    }

    public IndividualTtsResult parseIndividualTtsResult(Response response, int id) throws IOException {
        Type type = new TypeToken<IndividualTtsResult>() {}.getType();
        IndividualTtsResult result = null;
        // json为错误信息，octet-stream为合成的音频流
        if (response.header("Content-Type").contains("json")) {
            String string = response.body().string();
                result = new Gson().fromJson(string, type);
                result.setSid(response.header("sid"));
                result.setSuccess(false);
        }
        else if (response.header("Content-Type").contains("octet-stream")) {
            result = new IndividualTtsResult();
            // State "OK" is the value IndividualTtsSkill checks before it hands the audio on.
            result.setState("OK");
            result.setBytebody(response.body().bytes());
            result.setSid(response.header("sid"));
            result.setSuccess(true);
        } else {
            String string = response.body().string();
            result = new Gson().fromJson(string, type);
            result.setSid(response.header("sid"));
            result.setSuccess(false);
        }
        return result;
    }
}
