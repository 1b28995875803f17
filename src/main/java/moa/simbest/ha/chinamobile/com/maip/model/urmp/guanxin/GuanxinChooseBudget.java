package moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin;

import java.util.List;

/**
 * One page of budget results for the budget/business chooser. Like GuanxinChooseBusiness, the
 * field names start with a capital letter because those are the JSON keys.
 */
public class GuanxinChooseBudget {

    private int TotalPages;
    private int TotalRows;
    private List<DatasEntity> Datas;

    public int getTotalPages() {
        return TotalPages;
    }

    public int getTotalRows() {
        return TotalRows;
    }

    public List<DatasEntity> getDatas() {
        return Datas;
    }

    /**
     * One budget item: its id, name, owner, year and amounts. The amounts are numbers and are
     * shown as they come (2500.0 reads "2500.0").
     */
    public static class DatasEntity {
        private int id;
        private String name;
        private String sysUserName;
        private int year;
        private double totalAmount;
        private double remainingAmount;
        private String belongsBSName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public int getYear() {
            return year;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getRemainingAmount() {
            return remainingAmount;
        }

        public String getBelongsBSName() {
            return belongsBSName;
        }
    }
}
