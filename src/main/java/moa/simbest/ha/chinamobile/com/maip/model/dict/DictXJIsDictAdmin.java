/*
 * Wraps a single primitive boolean, which reads false when never set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

public class DictXJIsDictAdmin {

    /**
     * data : false
     */

    public boolean data;
}
