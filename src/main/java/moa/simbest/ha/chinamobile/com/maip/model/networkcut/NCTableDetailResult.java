/*
 * Groups detail rows into four lists of the same NCTableDetailItem type, told apart only by field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.List;

/**
 * 割接表格详情实体类
 **/
public class NCTableDetailResult {

    public List<NCTableDetailItem> a;
    public List<NCTableDetailItem> b;
    public List<NCTableDetailItem> c;
    public List<NCTableDetailItem> d;
}
