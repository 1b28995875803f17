package ixbevio;

import com.evledex.asrsdk.bean.ast.AstResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * greenDAO converter that stores the recognition results of a cached recording as one JSON
 * column.
 */
public final class AstResultConverter implements PropertyConverter<List<AstResult>, String> {
    @Override
    public final List<AstResult> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<List<AstResult>>() {
        }.getType());
    }

    @Override
    public final String convertToDatabaseValue(List<AstResult> entityProperty) {
        return GsonUtils.toJson3(entityProperty);
    }
}
