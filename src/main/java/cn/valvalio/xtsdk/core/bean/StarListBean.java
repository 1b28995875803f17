package cn.valvalio.xtsdk.core.bean;

import java.util.List;

/**
 * The people the user follows.
 */
public class StarListBean {

    private List<StarUser> rows;

    public List<StarUser> getRows() {
        return rows;
    }

    /**
     * A followed person: id is the system user id the follow refers to, userId the IM user id of
     * the profile.
     */
    public static class StarUser {
        private int id;
        private String userId;
        private String name;
        private String portrait;
        private List<Company> companies;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public List<Company> getCompanies() {
            return companies;
        }
    }

    public static class Company {
        private String name;

        public String getName() {
            return name;
        }
    }
}
