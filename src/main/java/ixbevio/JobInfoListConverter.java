/*
 * Lets greenDAO store a list of JobInfoEntity as one JSON string column, writing it with
 * GsonUtils.toJson3 and reading it back with Gson.
 */
package ixbevio;

import com.evledex.asrsdk.bean.JobInfoEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class JobInfoListConverter implements PropertyConverter {

    public Object convertToEntityProperty(Object databaseValue) {
        return fromJson((String)databaseValue);
    }

    public Object convertToDatabaseValue(Object entityProperty) {
        return toJson((List)entityProperty);
    }

    public static String toJson(List<JobInfoEntity> voiceNames) {
        return GsonUtils.toJson3(voiceNames);
    }

    /**
     * The TypeToken keeps the JobInfoEntity element type, so Gson builds JobInfoEntity items
     * rather than generic maps.
     */
    public static List<JobInfoEntity> fromJson(String voiceNamesJson) {
        return new Gson().fromJson(voiceNamesJson, new TypeToken<List<JobInfoEntity>>(){}.getType());
    }


}
