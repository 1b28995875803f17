/*
 * Lets greenDAO store a list of ResultDtoListBean in a single string column as JSON, then parses
 * that text back with Gson.
 */
package ixbevio;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evledex.asrsdk.bean.ast.ResultVoice;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ResultDtoListConverter
        implements PropertyConverter<List<ResultVoice.ResultDtoListBean>, String> {

    /**
     * Produces the same JSON as convertToDatabaseValue, callable without a converter instance.
     */
    public static String toJson(List<ResultVoice.ResultDtoListBean> list){
        return GsonUtils.toJson3(list);
    }

    public final List<ResultVoice.ResultDtoListBean> fromJson(String databaseValue) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // ResultDtoListBean objects rather than generic maps.
        Type listType = new TypeToken<List<ResultVoice.ResultDtoListBean>>() {
        }.getType();
        return gson.fromJson(databaseValue, listType);
    }

    @Override
    public final String convertToDatabaseValue(List<ResultVoice.ResultDtoListBean> entityProperty) {
        return GsonUtils.toJson3(entityProperty);
    }

    @Override
    public final List<ResultVoice.ResultDtoListBean> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ResultVoice.ResultDtoListBean>>() {
        }.getType();
        return gson.fromJson(databaseValue, listType);
    }
}
