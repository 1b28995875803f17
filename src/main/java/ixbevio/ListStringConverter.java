/*
 * Converts between a list of strings and its JSON text for greenDAO storage. Both directions are
 * delegated to GsonUtils, and the same conversions are exposed as static helpers.
 */
package ixbevio;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ListStringConverter implements PropertyConverter {

    @Override
    public final Object convertToEntityProperty(Object databaseValue) {
        return GsonUtils.fromJson3((String) databaseValue);
    }

    public static String toJson(List<String> list) {
        return GsonUtils.toJson3(list);
    }

    public static List<String> fromJson(String json) {
        return GsonUtils.fromJson3(json);
    }

    @Override
    public final Object convertToDatabaseValue(Object entityProperty) {
        // A null list is stored as an empty string.
        return GsonUtils.toJson3((List) entityProperty);
    }
}
