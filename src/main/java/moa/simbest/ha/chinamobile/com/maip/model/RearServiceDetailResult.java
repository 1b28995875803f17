/*
 * Wraps the detail body as rows, each a list of RearServiceDetailContentItem.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.util.List;

public class RearServiceDetailResult {

    public List<List<RearServiceDetailContentItem>> body;

}
