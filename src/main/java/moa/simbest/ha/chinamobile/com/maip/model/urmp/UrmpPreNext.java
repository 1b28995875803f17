/*
 * Holds the next-step choices offered for an item. datas lists each decision with its display
 * text, type, message, values and the limits for picking people. Only datas has a setter; the
 * entry fields are read-only after parsing. A missing field stays null for strings and 0 for
 * numbers.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;
import java.util.List;

/**
 * 下一步流转项：每项是一个决策(option为显示名，name为类型，如turn-audit、business-audit)及选人参数
 */
public class UrmpPreNext implements Serializable {

    private List<DatasEntity> datas;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public static class DatasEntity implements Serializable {
        private int id;
        private String name;
        private String option;
        private String message;
        private String value;
        private String defaultValue;
        private String direction;
        private String returnFilter;
        private int orgLevel;
        /**
         * Whether several people may be picked for this step (non-zero) or one.
         */
        private int multi;
        /**
         * The fewest and the most people that may be picked for this step, as strings; null or
         * "0" means no limit.
         */
        private String minimum;
        /**
         * Read together with minimum. For example, minimum "1" and biggest "3" allow one to three
         * people, and "0" on either side lifts that bound.
         */
        private String biggest;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOption() {
            return option;
        }

        public String getMessage() {
            return message;
        }

        public String getValue() {
            return value;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getDirection() {
            return direction;
        }

        public String getReturnFilter() {
            return returnFilter;
        }

        public int getOrgLevel() {
            return orgLevel;
        }

        /**
         * An int, not a boolean, so test it with != 0.
         */
        public int getMulti() {
            return multi;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getBiggest() {
            return biggest;
        }
    }
}
