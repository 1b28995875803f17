/*
 * Declares convert, which takes a B and returns a T; the target type is listed first in the type
 * parameters.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 泛型接口，进行两者的转换
 *
 */
public interface Converter2<T,B> {
    T convert(B b);
}
