/*
 * Holds a company's client configuration as a tree of plain objects: the outer bean carries one
 * Result, which groups a bottom bar type, start and login image URLs, two string flags, an
 * AppsClientTheme with its list of Icons, a list of ConfigBottomAppInfos entries and a
 * PopupMenuInfo. Most members only store and return what is set on them; the logic lives in the
 * two flag checks on Result and in the ConfigBottomAppInfos methods that turn stored codes into
 * display values. Each nested type defines value equality over its fields, so two Results compare
 * equal only when every nested object and list element does too. All nested types are non-static
 * inner classes, so each instance is tied to an enclosing ClientCompanyConfigBean.
 */
package com.zj.mobile.message.bean;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Response wrapper whose own state is a single Result; everything a caller needs is reached
 * through getResult(), which must be null-checked first.
 */
public class ClientCompanyConfigBean extends ResponseBean implements Serializable {

    private Result result;

    /**
     * Returns null while result has never been set, so callers reading nested values must check
     * this before going further.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    /**
     * Because Result and the other nested types are inner, not static, classes, creating one needs
     * an outer instance (outer.new Result()), and Java serialization of a Result also writes the
     * enclosing ClientCompanyConfigBean through its hidden outer reference; the outer class
     * implements Serializable, which that requires.
     */
    public class Result implements Serializable {
        /**
         * Both ids are ints and default to 0 when never set, so an id of 0 cannot be told apart
         * from a missing one.
         */
        private int configId;
        private int companyId;
        private String configBottomType;
        private String startImageUrl;
        private String loginImageUrl;
        /**
         * noticeFlag and voiceHelperFlag are kept as raw strings; only the exact value "1" turns
         * the matching feature on, see showNotice and showVoiceHelper.
         */
        private String noticeFlag;
        private String voiceHelperFlag;
        private AppsClientTheme appsClientTheme;
        /**
         * May be null when never set; the getter hands back this same list object, so changes a
         * caller makes to it show up in this Result and in its equals and hashCode.
         */
        private List<ConfigBottomAppInfos> configBottomAppInfos;
        private PopupMenuInfo popupMenuInfo;

        /**
         * Calls equals on the literal rather than the field, so a null flag gives false instead of
         * throwing; "0", "", " 1" and "true" also give false.
         */
        public boolean showVoiceHelper() {
            return "1".equals(voiceHelperFlag);
        }

        /**
         * Same rule as showVoiceHelper applied to noticeFlag: only the exact string "1" yields
         * true, and null yields false.
         */
        public boolean showNotice() {
            return "1".equals(noticeFlag);
        }

        public PopupMenuInfo getPopupMenuInfo() {
            return popupMenuInfo;
        }

        public void setPopupMenuInfo(PopupMenuInfo popupMenuInfo) {
            this.popupMenuInfo = popupMenuInfo;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public int getConfigId() {
            return configId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setConfigBottomType(String configBottomType) {
            this.configBottomType = configBottomType;
        }

        public String getConfigBottomType() {
            return configBottomType;
        }

        public void setStartImageUrl(String startImageUrl) {
            this.startImageUrl = startImageUrl;
        }

        public String getStartImageUrl() {
            return startImageUrl;
        }

        public void setLoginImageUrl(String loginImageUrl) {
            this.loginImageUrl = loginImageUrl;
        }

        public String getLoginImageUrl() {
            return loginImageUrl;
        }

        public void setAppsClientTheme(AppsClientTheme appsClientTheme) {
            this.appsClientTheme = appsClientTheme;
        }

        public AppsClientTheme getAppsClientTheme() {
            return appsClientTheme;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list are visible here
         * and alter equality and hash.
         */
        public void setConfigBottomAppInfos(List<ConfigBottomAppInfos> configBottomAppInfos) {
            this.configBottomAppInfos = configBottomAppInfos;
        }

        public List<ConfigBottomAppInfos> getConfigBottomAppInfos() {
            return configBottomAppInfos;
        }

        /**
         * Compares all ten fields: the two ints by value and the rest with Objects.equals, which
         * treats two nulls as equal and otherwise delegates to the nested types' own equals; for
         * the list that means element-by-element comparison in order. The getClass check means an
         * instance of a subclass never equals a plain Result.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Result result = (Result) o;
            return configId == result.configId && companyId == result.companyId && Objects.equals(configBottomType, result.configBottomType) && Objects.equals(startImageUrl, result.startImageUrl) && Objects.equals(loginImageUrl, result.loginImageUrl) && Objects.equals(noticeFlag, result.noticeFlag) && Objects.equals(voiceHelperFlag, result.voiceHelperFlag) && Objects.equals(appsClientTheme, result.appsClientTheme) && Objects.equals(configBottomAppInfos, result.configBottomAppInfos) && Objects.equals(popupMenuInfo, result.popupMenuInfo);
        }

        /**
         * Hashes the same ten fields equals compares, so equal Results give equal hashes; changing
         * any of them through a setter, or changing a nested object, moves the hash, so a Result
         * should not be mutated while it is a key in a hash-based set or map.
         */
        @Override
        public int hashCode() {
            return Objects.hash(configId, companyId, configBottomType, startImageUrl, loginImageUrl, noticeFlag, voiceHelperFlag, appsClientTheme, configBottomAppInfos, popupMenuInfo);
        }

        public String getNoticeFlag() {
            return noticeFlag;
        }

        public void setNoticeFlag(String noticeFlag) {
            this.noticeFlag = noticeFlag;
        }

        public String getVoiceHelperFlag() {
            return voiceHelperFlag;
        }

        public void setVoiceHelperFlag(String voiceHelperFlag) {
            this.voiceHelperFlag = voiceHelperFlag;
        }
    }


    /**
     * Theme settings for the top, page and bottom areas, each as a type string plus image URLs and
     * a color string; begin and end times are also strings, and nothing here parses the colors or
     * times or checks that they are valid.
     */
    public class AppsClientTheme implements Serializable {
        private int themeId;
        private String themeName;
        private String topType;
        private String topOssUrl;
        private String otherTopOssUrl;
        private String topColor;
        private String pageType;
        private String pageOssUrl;
        private String pageColor;
        private String bottomType;
        private String bottomOssUrl;
        private String bottomColor;
        private String beginTime;
        private String endTime;
        /**
         * themeId and iconGroupId default to 0 when never set, so 0 cannot be told apart from an
         * unset id.
         */
        private int iconGroupId;
        private String iconGroupName;
        private String status;
        private String defaultFlag;
        private String validFlag;
        /**
         * Order matters for equality: two themes holding the same Icons in a different order are
         * unequal, because the list is compared with List equality.
         */
        private List<Icons> icons;

        /**
         * Compares all twenty fields, so two themes that differ only in one Icons element, or only
         * in the order of icons, are unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AppsClientTheme that = (AppsClientTheme) o;
            return themeId == that.themeId && iconGroupId == that.iconGroupId && Objects.equals(themeName, that.themeName) && Objects.equals(topType, that.topType) && Objects.equals(topOssUrl, that.topOssUrl) && Objects.equals(otherTopOssUrl, that.otherTopOssUrl) && Objects.equals(topColor, that.topColor) && Objects.equals(pageType, that.pageType) && Objects.equals(pageOssUrl, that.pageOssUrl) && Objects.equals(pageColor, that.pageColor) && Objects.equals(bottomType, that.bottomType) && Objects.equals(bottomOssUrl, that.bottomOssUrl) && Objects.equals(bottomColor, that.bottomColor) && Objects.equals(beginTime, that.beginTime) && Objects.equals(endTime, that.endTime) && Objects.equals(iconGroupName, that.iconGroupName) && Objects.equals(status, that.status) && Objects.equals(defaultFlag, that.defaultFlag) && Objects.equals(validFlag, that.validFlag) && Objects.equals(icons, that.icons);
        }

        /**
         * Hashes the same twenty fields used by equals; since icons is hashed through the list,
         * the theme's hash changes if an Icons element is modified after the theme is placed in a
         * hash-based collection.
         */
        @Override
        public int hashCode() {
            return Objects.hash(themeId, themeName, topType, topOssUrl, otherTopOssUrl, topColor, pageType, pageOssUrl, pageColor, bottomType, bottomOssUrl, bottomColor, beginTime, endTime, iconGroupId, iconGroupName, status, defaultFlag, validFlag, icons);
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setTopType(String topType) {
            this.topType = topType;
        }

        public String getTopType() {
            return topType;
        }

        public void setTopOssUrl(String topOssUrl) {
            this.topOssUrl = topOssUrl;
        }

        public String getTopOssUrl() {
            return topOssUrl;
        }

        public String getOtherTopOssUrl() {
            return otherTopOssUrl;
        }

        public void setOtherTopOssUrl(String otherTopOssUrl) {
            this.otherTopOssUrl = otherTopOssUrl;
        }

        public void setTopColor(String topColor) {
            this.topColor = topColor;
        }

        public String getTopColor() {
            return topColor;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getPageType() {
            return pageType;
        }

        public void setPageOssUrl(String pageOssUrl) {
            this.pageOssUrl = pageOssUrl;
        }

        public String getPageOssUrl() {
            return pageOssUrl;
        }

        public void setPageColor(String pageColor) {
            this.pageColor = pageColor;
        }

        public String getPageColor() {
            return pageColor;
        }

        public void setBottomType(String bottomType) {
            this.bottomType = bottomType;
        }

        public String getBottomType() {
            return bottomType;
        }

        public void setBottomOssUrl(String bottomOssUrl) {
            this.bottomOssUrl = bottomOssUrl;
        }

        public String getBottomOssUrl() {
            return bottomOssUrl;
        }

        public String getBottomColor() {
            return bottomColor;
        }

        public void setBottomColor(String bottomColor) {
            this.bottomColor = bottomColor;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIconGroupId(int iconGroupId) {
            this.iconGroupId = iconGroupId;
        }

        public int getIconGroupId() {
            return iconGroupId;
        }

        public void setIconGroupName(String iconGroupName) {
            this.iconGroupName = iconGroupName;
        }

        public String getIconGroupName() {
            return iconGroupName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getDefaultFlag() {
            return defaultFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }

        public String getValidFlag() {
            return validFlag;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later edits to it change this
         * theme's equality and hash.
         */
        public void setIcons(List<Icons> icons) {
            this.icons = icons;
        }

        public List<Icons> getIcons() {
            return icons;
        }
    }

    /**
     * One themed icon with two image URLs plus audit strings, all stored as given. createTime has
     * no getter or setter in this class, yet it still takes part in equals and hashCode.
     */
    public class Icons implements Serializable {
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private int iconId;
        private String iconType;
        private String iconNoOssUrl;
        private String iconYesOssUrl;
        private String status;
        private String groupName;

        /**
         * Equality covers all eleven fields including the audit strings, so two entries with the
         * same iconId but a different updateTime or remark are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Icons icons = (Icons) o;
            return iconId == icons.iconId && Objects.equals(createBy, icons.createBy) && Objects.equals(createTime, icons.createTime) && Objects.equals(updateBy, icons.updateBy) && Objects.equals(updateTime, icons.updateTime) && Objects.equals(remark, icons.remark) && Objects.equals(iconType, icons.iconType) && Objects.equals(iconNoOssUrl, icons.iconNoOssUrl) && Objects.equals(iconYesOssUrl, icons.iconYesOssUrl) && Objects.equals(status, icons.status) && Objects.equals(groupName, icons.groupName);
        }

        /**
         * Hashes the same eleven fields equals compares, keeping equal icons at equal hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(createBy, createTime, updateBy, updateTime, remark, iconId, iconType, iconNoOssUrl, iconYesOssUrl, status, groupName);
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }

        public String getIconType() {
            return iconType;
        }

        public void setIconNoOssUrl(String iconNoOssUrl) {
            this.iconNoOssUrl = iconNoOssUrl;
        }

        public String getIconNoOssUrl() {
            return iconNoOssUrl;
        }

        public void setIconYesOssUrl(String iconYesOssUrl) {
            this.iconYesOssUrl = iconYesOssUrl;
        }

        public String getIconYesOssUrl() {
            return iconYesOssUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    /**
     * One bottom-bar app entry exposed through IThirdApp; most fields are raw strings stored as
     * given, and only the two color codes and the unread marker are ints, each starting at 0.
     */
    public class ConfigBottomAppInfos implements IThirdApp, Serializable {
        private String appId; //id
        private String appKey; //key
        private String appCode;
        private String appName; // 应用名称
        private String appClientType;
        private String appNoOssUrl;
        private String appYesOssUrl;

        private String appClassicNoOssUrl;
        private String appClassicYesOssUrl;
        private String appAccessMode;
        private String appUrl; // 应用地址

        /**
         * May stay null; getUrlExtra hides that from readers by returning an empty string.
         */
        private String urlExtra;

        private String appUrlParameter; // 应用参数
        private String appTipsType;
        private String appTipsUrl;
        private String appVersion; // 应用版本
        private String appOnlineTime;//应用上线时间
        private String appDefaultScreenshot;
        private String appDefaultRecording;
        private String appDefaultShear;
        private String appNavigationType;
        private String ssoMethod;
        private String remark; // 描述
        private String delFlag;
        private String appsEmpowerCompanyList;
        private String appsEmpowerDeptList;
        private String appsEmpowerUserList;

        private int navigationColor = 0;//0 白色。 1蓝色
        private int statusColor = 0;//0 白色。 1蓝色

        private int newFlag = 0;//0没有新的消息，1有新消息。

        /**
         * Resets the unread marker to 0 in place. Since newFlag is part of equals and hashCode,
         * marking one of two otherwise identical entries with newFlag 1 makes them unequal and
         * gives them different hashes.
         */
        @Override
        public void markRead() {
            this.newFlag = 0;
        }

        /**
         * Turns both null and "" into "", so callers can append the result without a null check; a
         * value such as "a=1" is returned unchanged. equals still compares the raw field, so
         * entries holding null and "" are unequal even though this getter returns the same for
         * both.
         */
        @Override
        public String getUrlExtra() {
            if (TextUtils.isEmpty(urlExtra)) {
                return "";
            }
            return urlExtra;
        }

        @Override
        public void setUrlExtra(String urlExtra) {
            this.urlExtra = urlExtra;
        }

        public int getNavigationColor() {
            return navigationColor;
        }

        /**
         * Any int is accepted; getNavigationBarColor treats every nonzero value the same way, not
         * just 1.
         */
        public void setNavigationColor(int navigationColor) {
            this.navigationColor = navigationColor;
        }

        public int getStatusColor() {
            return statusColor;
        }

        public void setStatusColor(int statusColor) {
            this.statusColor = statusColor;
        }

        public int getNewFlag() {
            return newFlag;
        }

        /**
         * Stores any int; nothing here limits the value to 0 or 1, and markRead only ever sets it
         * back to 0.
         */
        public void setNewFlag(int newFlag) {
            this.newFlag = newFlag;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }


        @Override
        public void cleanUnread() {
        }

        @Override
        public int getDetail() {
            return 0;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        @Override
        public String getAppId() {
            return appId;
        }

        public String getAppOnlineTime() {
            return appOnlineTime;
        }

        public void setAppOnlineTime(String appOnlineTime) {
            this.appOnlineTime = appOnlineTime;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }


        @Override
        public String getAppCode() {
            return appCode;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }


        @Override
        public String getAppName() {
            return appName;
        }

        public void setAppClientType(String appClientType) {
            this.appClientType = appClientType;
        }

        public String getAppClientType() {
            return appClientType;
        }

        public void setAppNoOssUrl(String appNoOssUrl) {
            this.appNoOssUrl = appNoOssUrl;
        }

        public String getAppNoOssUrl() {
            return appNoOssUrl;
        }

        public void setAppYesOssUrl(String appYesOssUrl) {
            this.appYesOssUrl = appYesOssUrl;
        }

        public String getAppYesOssUrl() {
            return appYesOssUrl;
        }

        public String getAppClassicNoOssUrl() {
            return appClassicNoOssUrl;
        }

        public void setAppClassicNoOssUrl(String appClassicNoOssUrl) {
            this.appClassicNoOssUrl = appClassicNoOssUrl;
        }

        public String getAppClassicYesOssUrl() {
            return appClassicYesOssUrl;
        }

        public void setAppClassicYesOssUrl(String appClassicYesOssUrl) {
            this.appClassicYesOssUrl = appClassicYesOssUrl;
        }

        /**
         * Returns the same field as getAppNoOssUrl, so setAppNoOssUrl changes both; the classic
         * URL fields are not returned by this method or by getIcon.
         */
        public String getNoIcon() {
            return appNoOssUrl;
        }

        /**
         * Returns the same field as getAppYesOssUrl, so setAppYesOssUrl changes both.
         */
        public String getIcon() {
            return appYesOssUrl;
        }

        public void setAppAccessMode(String appAccessMode) {
            this.appAccessMode = appAccessMode;
        }

        @Override
        public String getAppAccessMode() {
            return appAccessMode;
        }

        @Override
        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }


        @Override
        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrlParameter(String appUrlParameter) {
            this.appUrlParameter = appUrlParameter;
        }


        @Override
        public String getAppUrlParameter() {
            return appUrlParameter;
        }

        public void setAppTipsType(String appTipsType) {
            this.appTipsType = appTipsType;
        }

        public String getAppTipsType() {
            return appTipsType;
        }

        public void setAppTipsUrl(String appTipsUrl) {
            this.appTipsUrl = appTipsUrl;
        }

        public String getAppTipsUrl() {
            return appTipsUrl;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppDefaultScreenshot(String appDefaultScreenshot) {
            this.appDefaultScreenshot = appDefaultScreenshot;
        }

        @Override
        public String getAppDefaultScreenshot() {
            return appDefaultScreenshot;
        }

        public void setAppDefaultRecording(String appDefaultRecording) {
            this.appDefaultRecording = appDefaultRecording;
        }

        @Override
        public String getAppDefaultRecording() {
            return appDefaultRecording;
        }

        public void setAppDefaultShear(String appDefaultShear) {
            this.appDefaultShear = appDefaultShear;
        }

        public String getAppDefaultShear() {
            return appDefaultShear;
        }

        public void setAppNavigationType(String appNavigationType) {
            this.appNavigationType = appNavigationType;
        }

        @Override
        public String getAppNavigationType() {
            return appNavigationType;
        }

        public void setSsoMethod(String ssoMethod) {
            this.ssoMethod = ssoMethod;
        }

        @Override
        public String getSsoMethod() {
            return ssoMethod;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setAppsEmpowerCompanyList(String appsEmpowerCompanyList) {
            this.appsEmpowerCompanyList = appsEmpowerCompanyList;
        }

        public String getAppsEmpowerCompanyList() {
            return appsEmpowerCompanyList;
        }

        public void setAppsEmpowerDeptList(String appsEmpowerDeptList) {
            this.appsEmpowerDeptList = appsEmpowerDeptList;
        }

        public String getAppsEmpowerDeptList() {
            return appsEmpowerDeptList;
        }

        public void setAppsEmpowerUserList(String appsEmpowerUserList) {
            this.appsEmpowerUserList = appsEmpowerUserList;
        }

        public String getAppsEmpowerUserList() {
            return appsEmpowerUserList;
        }

        /**
         * Maps the stored code to a color int: exactly 0 gives Color.WHITE, and any other value,
         * not only 1, gives the color parsed from the fixed hex string, so a code of 2 or -1 also
         * takes that branch. Color.parseColor runs on every call and, for this #RRGGBB form,
         * returns a fully opaque ARGB int.
         */
        @Override
        public int getStatusBarColor() {
            if (statusColor == 0) {
                return Color.WHITE;
            }
            return Color.parseColor("#33aaff");
        }

        /**
         * Same mapping as getStatusBarColor but driven by navigationColor, so the two bars can
         * differ; for example statusColor 1 with navigationColor 0 gives the parsed color for the
         * status bar and white for the navigation bar.
         */
        @Override
        public int getNavigationBarColor() {
            if (navigationColor == 0) {
                return Color.WHITE;
            }
            return Color.parseColor("#33aaff");
        }


        /**
         * Compares the three ints by value and the string fields with Objects.equals, including
         * the mutable newFlag and urlExtra, so entry equality reflects current unread state as
         * well as configuration.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ConfigBottomAppInfos that = (ConfigBottomAppInfos) o;
            return navigationColor == that.navigationColor && statusColor == that.statusColor && newFlag == that.newFlag && Objects.equals(appId, that.appId) && Objects.equals(appKey, that.appKey) && Objects.equals(appCode, that.appCode) && Objects.equals(appName, that.appName) && Objects.equals(appClientType, that.appClientType) && Objects.equals(appNoOssUrl, that.appNoOssUrl) && Objects.equals(appYesOssUrl, that.appYesOssUrl) && Objects.equals(appAccessMode, that.appAccessMode) && Objects.equals(appUrl, that.appUrl) && Objects.equals(appUrlParameter, that.appUrlParameter) && Objects.equals(appTipsType, that.appTipsType) && Objects.equals(appTipsUrl, that.appTipsUrl) && Objects.equals(appVersion, that.appVersion) && Objects.equals(appOnlineTime, that.appOnlineTime) && Objects.equals(appDefaultScreenshot, that.appDefaultScreenshot) && Objects.equals(appDefaultRecording, that.appDefaultRecording) && Objects.equals(appDefaultShear, that.appDefaultShear) && Objects.equals(appNavigationType, that.appNavigationType) && Objects.equals(ssoMethod, that.ssoMethod) && Objects.equals(remark, that.remark) && Objects.equals(delFlag, that.delFlag) && Objects.equals(appsEmpowerCompanyList, that.appsEmpowerCompanyList) && Objects.equals(appsEmpowerDeptList, that.appsEmpowerDeptList) && Objects.equals(urlExtra, that.urlExtra) && Objects.equals(appsEmpowerUserList, that.appsEmpowerUserList);
        }

        /**
         * Uses the same fields as equals, so equal entries hash equally; the hash moves whenever
         * markRead or a setter changes one of them.
         */
        @Override
        public int hashCode() {
            return Objects.hash(appId, appKey, appCode, appName, appClientType, appNoOssUrl, appYesOssUrl, appAccessMode, appUrl, appUrlParameter, appTipsType, appTipsUrl, appVersion, appOnlineTime, appDefaultScreenshot, appDefaultRecording, appDefaultShear, appNavigationType, ssoMethod, remark, delFlag, appsEmpowerCompanyList, appsEmpowerDeptList, appsEmpowerUserList, navigationColor, statusColor, newFlag, urlExtra);
        }
    }

    /**
     * Popup menu settings: an id, a per-line app count kept as a string, and the apps to show;
     * lineAppNum is never parsed here, so a non-numeric value is stored and returned as is.
     */
    public class PopupMenuInfo implements Serializable {
        private long popupMenuId;
        private String lineAppNum;
        /**
         * Equality of this menu depends on the equals of these elements and on their order in the
         * list.
         */
        private List<ClientUserFloor.Common> appInfoList;

        public long getPopupMenuId() {
            return popupMenuId;
        }

        public void setPopupMenuId(long popupMenuId) {
            this.popupMenuId = popupMenuId;
        }

        public String getLineAppNum() {
            return lineAppNum;
        }

        public void setLineAppNum(String lineAppNum) {
            this.lineAppNum = lineAppNum;
        }

        public List<ClientUserFloor.Common> getAppInfoList() {
            return appInfoList;
        }

        /**
         * Keeps the caller's list object, so later edits to it are visible through getAppInfoList
         * and change equals and hashCode.
         */
        public void setAppInfoList(List<ClientUserFloor.Common> appInfoList) {
            this.appInfoList = appInfoList;
        }

        /**
         * Compares the long id by value and the other two fields with Objects.equals, so a null
         * list equals only another null list, while an empty list equals any other empty list.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PopupMenuInfo that = (PopupMenuInfo) o;
            return popupMenuId == that.popupMenuId && Objects.equals(lineAppNum, that.lineAppNum) && Objects.equals(appInfoList, that.appInfoList);
        }

        /**
         * Objects.hash boxes popupMenuId to a Long, so the id enters the hash through
         * Long.hashCode together with the other two fields.
         */
        @Override
        public int hashCode() {
            return Objects.hash(popupMenuId, lineAppNum, appInfoList);
        }
    }

}
