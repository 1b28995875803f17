/*
 * Supports contact selection and search. collectUserIds walks a department tree depth first and
 * gathers enabled user IDs. matchesKeyword uses appendPinyin to build the full pinyin and the
 * initials of a user's name, then tests the query against the name, short code, pinyin, initials
 * and mobile number.
 */
package cn.valvalio.xtsdk.core.utils;

import android.text.TextUtils;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.view.slidebar.pinyinhelper.PinyinUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 联系人相关操作工具类，提供用户集合收集、拼音拼接和关键字匹配能力。
 *
 */
public class ContactUtils {

    /**
     * 递归收集部门及其子部门树中的全部用户 ID。
     *
     * @param departInfo 入参，可为 null。
     * @param checkedOnly true 仅收集已勾选用户；false 收集全部用户。
     * @return 出参，用户 ID 集合；departInfo 为 null 时返回空集合。
     */
    public static Set<Integer> collectUserIds(DepartInfo departInfo, boolean checkedOnly) {
        // Each call makes a fresh set and sibling subtrees are merged with addAll, so an ID found
        // in several departments appears once.
        Set<Integer> userIds = new HashSet<>();
        if (departInfo == null) {
            return userIds;
        }
        List<DepartInfo> childrenList = departInfo.getChildren();
        if (childrenList != null && childrenList.size() > 0) {
            for (DepartInfo child : childrenList) {
                userIds.addAll(collectUserIds(child, checkedOnly));
            }
        }
        List<SelfUserInfo> userList = departInfo.getUsers();
        if (userList != null && userList.size() > 0) {
            for (SelfUserInfo userInfo : userList) {
                // Disabled users are never collected; with checkedOnly they must also be checked.
                if (checkedOnly) {
                    if (userInfo.isChecked() && userInfo.isEnabled()) {
                        userIds.add(userInfo.getId());
                    }
                } else {
                    if (userInfo.isEnabled()) {
                        userIds.add(userInfo.getId());
                    }
                }
            }
        }
        return userIds;
    }

    /**
     * 将姓名逐字追加为拼音全拼和拼音首字母。
     *
     * @param name 入参，待转换姓名。
     * @param pinyin 出参，拼音全拼缓冲区。
     * @param acronym 出参，拼音首字母缓冲区。
     */
    public static void appendPinyin(String name, StringBuilder pinyin, StringBuilder acronym) {
        if (android.text.TextUtils.isEmpty(name)) {
            return;
        }
        // Each character's pinyin is looked up twice, once for the full spelling and once for its
        // first letter. For example, two characters whose pinyin are ab and cd give pinyin abcd
        // and acronym ac.
        for (int i = 0; i < name.length(); i++) {
            pinyin.append(PinyinUtils.getPinyin(name.charAt(i)));
            acronym.append(PinyinUtils.getPinyin(name.charAt(i)).substring(0, 1));
        }
    }

    /**
     * 判断用户是否匹配关键字，匹配维度包括姓名、短码、拼音、拼音首字母和手机号。
     *
     * @param user 入参，待匹配用户。
     * @param query 入参，搜索关键字。
     * @return true 表示用户命中搜索条件；false 表示未命中。
     */
    public static boolean matchesKeyword(SelfUserInfo user, String query) {
        StringBuilder pinyin = new StringBuilder();
        StringBuilder acronym = new StringBuilder();
        appendPinyin(user.getName(), pinyin, acronym);
        // Name, short code and mobile are matched as case-sensitive substrings, while pinyin and
        // initials are lower-cased on both sides. Pinyin from a null or empty name stays empty,
        // and an empty query matches every user.
        return (user.getName() != null && user.getName().contains(query))
                || (user.getShortCode() != null && user.getShortCode().contains(query))
                || pinyin.toString().toLowerCase().contains(query.toLowerCase())
                || acronym.toString().toLowerCase().contains(query.toLowerCase())
                || (user.getMobile() != null && user.getMobile().contains(query));
    }
}
