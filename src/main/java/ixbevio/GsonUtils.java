/*
 * Wraps Gson: toJson3 turns null into an empty string, and fromJson3 parses JSON text into a list.
 */
package ixbevio;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GsonUtils {
    public static String toJson3(Object obj) {
        return obj == null ? "" : new Gson().toJson(obj);
    }

    public static <T> List<T> fromJson3(String json) {
        return (List) new Gson().fromJson(json, new TypeToken<List<T>>(){}.getType());
    }
}
