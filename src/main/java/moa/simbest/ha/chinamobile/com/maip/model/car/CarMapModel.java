/*
 * Wraps one list of EntryBean under the property name map, exposed through a getter and a setter;
 * the list stays null until set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.car;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;

public class CarMapModel {
    private List<EntryBean> map;

    public List<EntryBean> getMap() {
        return map;
    }

    public void setMap(List<EntryBean> map) {
        this.map = map;
    }
}
