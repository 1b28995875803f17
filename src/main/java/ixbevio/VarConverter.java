/*
 * Turns the speaker-section list into a JSON string for its database column and back. greenDAO
 * calls convertToDatabaseValue on write and convertToEntityProperty on read. These go through
 * GsonUtils.toJson3 and through a new Gson with a TypeToken.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.VoiceSectionVar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * greenDAO converter that stores the speaker sections (List<VoiceSectionVar>) as one JSON column.
 */
public final class VarConverter implements PropertyConverter<List<VoiceSectionVar>, String> {
    @Override
    public final List<VoiceSectionVar> convertToEntityProperty(String databaseValue) {
        return fromJson(databaseValue);
    }

    @Override
    public final String convertToDatabaseValue(List<VoiceSectionVar> entityProperty) {
        return toJson(entityProperty);
    }

    public final List<VoiceSectionVar> fromJson(String json) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds VoiceSectionVar
        // items rather than maps. A null column value gives a null list.
        return new Gson().fromJson(json, new TypeToken<List<VoiceSectionVar>>() {
        }.getType());
    }

    public static String toJson(List<VoiceSectionVar> list) {
        return GsonUtils.toJson3(list);
    }
}
