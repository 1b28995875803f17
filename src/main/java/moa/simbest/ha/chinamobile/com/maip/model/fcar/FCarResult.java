/*
 * Holds a body of rows, each row a list of PropertyBean entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.fcar;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;

public class FCarResult {
    public List<List<PropertyBean>> body;
}
