package moa.simbest.ha.chinamobile.com.maip.model.car;

import java.util.List;

/**
 * Reply of the car service's task list (car_getTaskList, car_execSaveGo). Each body entry's
 * property.list comes either as a list of rows (each a list of key/value entries) or, for a single
 * row, as an object with a map; it is kept untyped and parsed by the caller.
 */
public class CarDaibanList {

    private List<BodyEntity> body;

    public List<BodyEntity> getBody() {
        return body;
    }

    public static class BodyEntity {
        public PropertyEntity property;

        public static class PropertyEntity {
            /** List of rows, or a map-shaped object for a single row */
            public Object list;
        }
    }
}
