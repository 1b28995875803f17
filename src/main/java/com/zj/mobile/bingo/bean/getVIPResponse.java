package com.zj.mobile.bingo.bean;

import android.text.TextUtils;

import com.zj.mobile.message.bean.ResponseBean;

import java.util.List;

/**
 * Reply listing the VIP users (DataManager.vipList holds its content).
 */
public class getVIPResponse extends ResponseBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One VIP user. Two entries are equal when their user ids are, whatever the name, so a list can
     * be searched with new ContentBean(userId, "").
     */
    public static class ContentBean {
        private String userId;
        private String name;

        public ContentBean(String userId, String name) {
            this.userId = userId;
            this.name = name;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBean)) {
                return false;
            }
            return TextUtils.equals(userId, ((ContentBean) o).userId);
        }

        @Override
        public int hashCode() {
            return userId == null ? 0 : userId.hashCode();
        }
    }
}
