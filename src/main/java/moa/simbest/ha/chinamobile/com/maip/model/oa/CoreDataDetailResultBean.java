/*
 * Pairs an HLListModel head with a body whose elements are left as untyped objects.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import java.util.List;

public class CoreDataDetailResultBean {

    public HLListModel.HeadBean head;
    public List<Object> body;
}
