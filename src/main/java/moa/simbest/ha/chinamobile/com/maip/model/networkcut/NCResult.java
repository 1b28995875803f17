/*
 * Wraps a payload of any type in a single public data field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * 网络割接实体类
 **/
public class NCResult<T> {

    public T data;
}
