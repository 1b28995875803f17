/*
 * Carries one level of the org and people tree used to pick a person. datas is a flat list of
 * nodes, each with an id, a parent id, a level, a title and a type that tells departments from
 * people. A node's children are the entries whose pid equals its id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;
import java.util.List;

/**
 * 转办/选人用的组织人员树，一次返回一层：部门节点与人员节点(type为"user")
 */
public class UrmpDynamicUserTree implements Serializable {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        /**
         * An int, so matching a child's Double pid needs a conversion: pid 3.0 gives intValue() 3,
         * which matches id 3.
         */
        private int id;
        /**
         * The parent id as the server sends it, a JSON number that may carry a fraction (3.0).
         */
        private Double pid;
        private int level;
        private String title;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Double getPid() {
            return pid;
        }

        public void setPid(Double pid) {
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
    }
}
