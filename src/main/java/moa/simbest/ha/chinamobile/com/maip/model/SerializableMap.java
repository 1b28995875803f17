/*
 * Serializing works only when the map and its entries are Serializable; the map is kept raw, so
 * readers must cast keys and values.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 把Map放进Intent/Bundle传递的可序列化包装，取出后按原来的类型转换
 */
public class SerializableMap implements Serializable {

    private Map map;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }
}
