package moa.simbest.ha.chinamobile.com.maip.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 把表单实体的字段转成提交用的Map
 */
public class BeanMapUtils {

    /**
     * Every non-static field of the bean and its superclasses that holds a value, by field name;
     * null fields are left out, so a caller clears a field to keep it out of the map.
     */
    public static Map<String, Object> toMap(Object bean) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Class<?> cls = bean.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), value);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> beanToMap(Object bean) throws IllegalAccessException {
        return toMap(bean);
    }

    public static Map<String, Object> objectToMap(Object bean) throws IllegalAccessException {
        return toMap(bean);
    }
}
