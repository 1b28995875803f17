/*
 * Read-only Gson model of one contact reply. content.userMap holds the contact's id, company id,
 * office id, sex, name and photo as strings, reached through a chain of getters. There are no
 * setters, so Gson fills the fields by reflection.
 */
package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;

/**
 * Reply with one corporate contact; UserInfo is built from its userMap.
 */
public class getCorporateContactsInfoResponse extends ResponseBean {
    /**
     * Null when the reply has no content key, so getContent().getUserMap() needs a null check on
     * content first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private UserMapBean userMap;

        public UserMapBean getUserMap() {
            return userMap;
        }

        public static class UserMapBean {
            private String id;
            private String company_id;
            private String office_id;
            private String sex;
            private String name;
            private String photo;

            public String getId() {
                return id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getOffice_id() {
                return office_id;
            }

            /**
             * "0" female, "1" male; may be empty.
             */
            public String getSex() {
                return sex;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
