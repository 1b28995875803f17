/*
 * Parses a response body as JSON into the type argument fixed by a concrete subclass, or returns
 * the raw text when that type is String.
 */
package com.cmcc.miguhelpersdk;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class JsonResponseCallback2<T> extends ResponseCallback<T> {
    @Override
    public T parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        // This works only when the direct subclass names a concrete class, such as an anonymous
        // JsonResponseCallback2<QueryTrainStateResult>.
        Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (clazz == String.class) {
            return (T) string;
        } else {
            return (T) new Gson().fromJson(string, clazz);
        }
    }
}
