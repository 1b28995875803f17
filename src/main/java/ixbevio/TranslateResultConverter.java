/*
 * Converts stored JSON back into a TranslateResultEntity list with Gson and a TypeToken, and turns
 * the list into JSON through GsonUtils.toJson3.
 */
package ixbevio;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evledex.asrsdk.bean.ast.TranslateResultEntity;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDao转换器，在翻译结果列表与数据库中的JSON字符串之间转换
 */
public final class TranslateResultConverter implements PropertyConverter<List<TranslateResultEntity>, String> {
    @Override
    public final List<TranslateResultEntity> convertToEntityProperty(String databaseValue) {
        return fromJson4(databaseValue);
    }

    @Override
    public final String convertToDatabaseValue(List<TranslateResultEntity> entityProperty) {
        return toJson(entityProperty);
    }

    public final List<TranslateResultEntity> fromJson4(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so Gson builds TranslateResultEntity
        // objects rather than generic maps; a null column value gives a null list.
        return gson.fromJson(json, new TypeToken<List<TranslateResultEntity>>() {
        }.getType());
    }

    public static String toJson(List<TranslateResultEntity> datas) {
        return GsonUtils.toJson3(datas);
    }
}
