/*
 * Models a node of the decision tree used when submitting an item. Departments and people are
 * linked by pid, children are held in list, and a selected flag marks what the user has picked.
 * The class is also a LiteOrm table, so the flat fields, count and selected included, are stored,
 * while list is not.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 决策树节点：部门(type为部门)或人员(type为"user")，pid指向上级节点，list为下级。
 * 选中的人员(idStr为所选人员id，多个用逗号分隔)随递交一起发送；也作为常用办理人存入本地库，count为选用次数。
 */
@Table("urmp_match_decision_tree")
public class UrmpMatchDecisionTree implements Serializable {

    /**
     * BY_MYSELF means the table does not generate ids, so each node must carry its own id before
     * it is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private int pid;
    private int level;
    private String title;
    private String type;
    private String idStr;
    private int count;
    private boolean selected;
    /**
     * Not stored, so a node read back from the table has no children until they are added again.
     */
    @Ignore
    private List<UrmpMatchDecisionTree> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The child nodes; an empty list (never null) for a leaf.
     */
    public List<UrmpMatchDecisionTree> getList() {
        // Creates and keeps an empty list on the first call, so items added to the returned list
        // become the node's children.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<UrmpMatchDecisionTree> list) {
        this.list = list;
    }
}
