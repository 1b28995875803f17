/*
 * Matches departments, groups, contacts and users against a query, and converts users into contact
 * rows. Each match method runs the name through ContactUtils.appendPinyin into two builders. It
 * succeeds if the query is a case-sensitive substring of the name or a case-insensitive substring
 * of either builder's text; contacts and users also match on short code and mobile. toContactList
 * places several user values in fields with other names, and matchesContact reads the short code
 * back from the avatar field, so the two must stay in step.
 */
package cn.valvalio.xtsdk.core.org;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.utils.ContactUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFilter {

    /**
     * 检查部门是否匹配搜索条件
     */
    public static boolean matchesDepart(DepartInfo depart, String query) {
        // The query must be non-null, since every branch calls a method on it or passes it to
        // contains.
        final StringBuilder pinyinBuilder = new StringBuilder();
        final StringBuilder pinyinFirstLetterBuilder = new StringBuilder();
        ContactUtils.appendPinyin(depart.getName(), pinyinBuilder, pinyinFirstLetterBuilder);
        // && binds tighter than ||, so a null name only drops the plain-name test, and the builder
        // tests still run.
        return depart.getName() != null && depart.getName().contains(query)
                || (pinyinBuilder.toString().toLowerCase().contains(query.toLowerCase()))
                || (pinyinFirstLetterBuilder.toString().toLowerCase().contains(query.toLowerCase()));
    }

    /**
     * 将用户列表转换为联系人列表
     */
    public static List<ContactUIData> toContactList(List<SelfUserInfo> users) {
        // Null or empty input gives a new empty list, never null.
        List<ContactUIData> contacts = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (SelfUserInfo userInfo : users) {
                // Constructor arguments in order: code from the IM uid, title from the name, phone
                // from the avatar, sortKey from the name, and rank from the org id.
                ContactUIData contactUIData = new ContactUIData(userInfo.getImUid(), userInfo.getName(),
                        userInfo.getAvatar(), userInfo.getName(), userInfo.getOrgId());
                contactUIData.setLevel(1);
                contactUIData.setGroupId(userInfo.getId());
                contactUIData.setEmail(userInfo.getUsername());
                contactUIData.setMobile(userInfo.getMobile());
                contactUIData.setDepartment(userInfo.getUserNo()); // 暂存userNo
                contactUIData.setPosition(userInfo.getMail()); // 暂存mail
                contactUIData.setDepartments(userInfo.getDeparts());
                // matchesContact searches this field as the short code.
                contactUIData.setAvatar(userInfo.getShortCode()); // 短账号
                contacts.add(contactUIData);
            }
        }
        return contacts;
    }

    /**
     * 检查群组是否匹配搜索条件
     */
    public static boolean matchesGroup(GroupListBean.GroupItem group, String query) {
        final StringBuilder pinyinBuilder = new StringBuilder();
        final StringBuilder pinyinFirstLetterBuilder = new StringBuilder();
        ContactUtils.appendPinyin(group.getGroupName(), pinyinBuilder, pinyinFirstLetterBuilder);
        return group.getGroupName() != null && group.getGroupName().contains(query)
                || (pinyinBuilder.toString().toLowerCase().contains(query.toLowerCase()))
                || (pinyinFirstLetterBuilder.toString().toLowerCase().contains(query.toLowerCase()));
    }

    /**
     * 检查联系人是否匹配搜索条件
     */
    public static boolean matchesContact(ContactUIData contact, String query) {
        final StringBuilder pinyinBuilder = new StringBuilder();
        final StringBuilder pinyinFirstLetterBuilder = new StringBuilder();
        ContactUtils.appendPinyin(contact.getTitle(), pinyinBuilder, pinyinFirstLetterBuilder);
        // Example: the query "1380" matches a contact whose mobile is "13800000000" through the
        // last branch alone.
        return contact.getTitle() != null && contact.getTitle().contains(query)
                || (contact.getAvatar() != null && contact.getAvatar().contains(query))//短账号
                || (pinyinBuilder.toString().toLowerCase().contains(query.toLowerCase()))
                || (pinyinFirstLetterBuilder.toString().toLowerCase().contains(query.toLowerCase()))
                || (contact.getMobile() != null && contact.getMobile().contains(query));
    }

    /**
     * 检查用户是否匹配搜索条件
     */
    public static boolean matchesUser(SelfUserInfo user, String query) {
        final StringBuilder pinyinBuilder = new StringBuilder();
        final StringBuilder pinyinFirstLetterBuilder = new StringBuilder();
        ContactUtils.appendPinyin(user.getName(), pinyinBuilder, pinyinFirstLetterBuilder);
        // Mirrors matchesContact on the user itself, reading the short code from getShortCode.
        return user.getName() != null && user.getName().contains(query)
                || (user.getShortCode() != null && user.getShortCode().contains(query))//短账号
                || (pinyinBuilder.toString().toLowerCase().contains(query.toLowerCase()))
                || (pinyinFirstLetterBuilder.toString().toLowerCase().contains(query.toLowerCase()))
                || (user.getMobile() != null && user.getMobile().contains(query));
    }
}
