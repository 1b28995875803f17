/*
 * Holds one node of a submit request: type, path, code and the chosen people.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

/**
 * 提交请求json的节点对象
 */
public class NDocSubmitPeoples {
    public String type;
    public String path;
    public String code;
    public List<String> people;
}
