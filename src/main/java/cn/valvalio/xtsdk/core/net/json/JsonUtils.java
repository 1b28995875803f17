/*
 * Converts between JSON text and objects with Gson, building a new Gson on every call. The three
 * parsing methods read Date fields in the "yyyy-MM-dd HH:mm:ss" pattern. fromJsonList builds a
 * List<cls> type at runtime through ParameterizedTypeImpl so the elements come out as cls
 * instances. toJson4 writes null fields out as JSON null.
 */
package cn.valvalio.xtsdk.core.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

  public static <T> T fromJson5(String json, Class<T> tClass) {
    return new GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()
        .fromJson(json, tClass);
  }

  public static <T> T fromJsonType(String json, Type type) {
    return new GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()
        .fromJson(json, type);
  }

  public static <T> List<T> fromJsonList(String s, Class<T> cls) {
    Type type = new ParameterizedTypeImpl(List.class, new Class[]{cls});

    return new GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()
        .fromJson(s, type);
  }

  public static String toJson4(Object obj) {
    Gson gson = new GsonBuilder()
        .serializeNulls()
        .create();
    return gson.toJson(obj);
  }
}
