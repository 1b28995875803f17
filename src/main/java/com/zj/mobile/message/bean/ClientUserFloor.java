/*
 * Wrapper for application entries. The outer class holds nothing but Common. Common is
 * Serializable, so entries can travel in a Bundle or Intent extra. Its equals and hashCode cover
 * the same eleven fields, so entries work as set members or map keys. No serialVersionUID is
 * declared, so changing its fields changes the computed one, and instances serialized earlier can
 * no longer be read back.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * Applications shown to the user (home floors, quick entries, notice links).
 */
public class ClientUserFloor {

    /**
     * One application entry: how to open it (access mode, url, navigation type, single sign-on
     * method) and how to show it (name, icon).
     */
    public static class Common implements Serializable {
        private String appId;
        private String appCode;
        private String appName;
        private String icon;
        private String remark;
        /**
         * How the application is opened, e.g. "H5".
         */
        private String appAccessMode;
        private String appUrl;
        /**
         * "full" for a full-screen page, "origin" for one with the app's title bar.
         */
        private String appNavigationType;
        private String ssoMethod;
        /**
         * Colours of the status bar and the navigation bar of the opened page (1 for the light
         * style).
         */
        private int statusColor;
        private int navigationColor;

        public String getAppId() {
            return appId;
        }

        /**
         * All fields are mutable and feed hashCode. Changing any field of an entry already stored
         * in a HashSet or used as a HashMap key moves its hash, and lookups will no longer find
         * it.
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAppAccessMode() {
            return appAccessMode;
        }

        public void setAppAccessMode(String appAccessMode) {
            this.appAccessMode = appAccessMode;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getAppNavigationType() {
            return appNavigationType;
        }

        public void setAppNavigationType(String appNavigationType) {
            this.appNavigationType = appNavigationType;
        }

        public String getSsoMethod() {
            return ssoMethod;
        }

        public void setSsoMethod(String ssoMethod) {
            this.ssoMethod = ssoMethod;
        }

        public int getStatusColor() {
            return statusColor;
        }

        public void setStatusColor(int statusColor) {
            this.statusColor = statusColor;
        }

        public int getNavigationColor() {
            return navigationColor;
        }

        public void setNavigationColor(int navigationColor) {
            this.navigationColor = navigationColor;
        }

        /**
         * Two entries are equal only when all eleven fields match. Objects.equals treats two nulls
         * as equal. Because of the getClass test, a subclass instance never equals a plain Common.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Common common = (Common) o;
            return Objects.equals(appId, common.appId) && Objects.equals(appCode, common.appCode)
                    && Objects.equals(appName, common.appName) && Objects.equals(icon, common.icon)
                    && Objects.equals(remark, common.remark) && Objects.equals(appAccessMode, common.appAccessMode)
                    && Objects.equals(appUrl, common.appUrl) && Objects.equals(appNavigationType, common.appNavigationType)
                    && Objects.equals(ssoMethod, common.ssoMethod)
                    && statusColor == common.statusColor && navigationColor == common.navigationColor;
        }

        /**
         * Hashes the same eleven fields that equals compares, so equal entries always get equal
         * hashes. A field added to one method must be added to the other.
         */
        @Override
        public int hashCode() {
            return Objects.hash(appId, appCode, appName, icon, remark, appAccessMode, appUrl, appNavigationType, ssoMethod, statusColor, navigationColor);
        }
    }
}
