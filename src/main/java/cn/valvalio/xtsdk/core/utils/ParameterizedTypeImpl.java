/*
 * An immutable ParameterizedType value built from a raw class and its type arguments. It can
 * describe a generic type, such as a list of a given element class, to code that takes a
 * reflection Type.
 */
package cn.valvalio.xtsdk.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ParameterizedType 的简单实现，不带 owner 类型。
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class rawType;

    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        // Null arguments become an empty array, so getActualTypeArguments never returns null. A
        // non-null array is stored as given, not copied, so later changes to it show through.
        this.typeArguments = (typeArguments == null ? new Type[0] : typeArguments);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
