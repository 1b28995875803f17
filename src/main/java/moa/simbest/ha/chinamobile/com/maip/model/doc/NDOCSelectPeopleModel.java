/*
 * Holds people-picker data: the department and people sections to display, plus an index map of
 * lists.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.Section;

public class NDOCSelectPeopleModel {
    //展示结果 部门+人员
    public ArrayList<Section> sectionLists;

    //索引顺序 部门+人员
    public HashMap<String, List<String>> indexMaps;
}
