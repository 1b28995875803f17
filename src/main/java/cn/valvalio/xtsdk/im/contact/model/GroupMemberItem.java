/*
 * Turns UserInfo records into contact-list entries that can be sorted and indexed. createItem
 * derives a pinyin sort key and a section title from the user's display name.
 * buildItemsWithStarred sorts the entries by that key and marks which rows show a section header.
 * getIndexTitle and getDisplayTitle then give the section title to the index bar.
 */
package cn.valvalio.xtsdk.im.contact.model;

import android.text.TextUtils;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import cn.valvalio.xtsdk.core.view.slidebar.pinyinhelper.PinyinUtils;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberItem extends IndexBarItem {
    /**
     * Starts empty, so getDisplayTitle falls back to the superclass until a title is set.
     */
    private String sectionTitle = "";
    private boolean showHeader;
    private boolean enabled = true;
    private String pinyin;
    private boolean starred;
    private UserInfo userInfo;

    public GroupMemberItem(UserInfo user) {
        this.userInfo = user;
    }

    public void setSectionTitle(String sectionTitle){
        this.sectionTitle = sectionTitle;
    }

    public void setShowHeader(boolean showHeader){
        this.showHeader = showHeader;
    }

    public String getSectionTitle(){
        return this.sectionTitle;
    }

    public UserInfo getUserInfo(){
        return this.userInfo;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean getStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static GroupMemberItem createItem(UserInfo userInfo) {

        GroupMemberItem memberItem = new GroupMemberItem(userInfo);
        // 获取拼音
        String srcStr = ChatManager.Instance().getUserDisplayName(userInfo);
        // When the display name is empty, pinyin is set to "", which sorts before any non-empty
        // key. Such users therefore lead the list.
        if (!TextUtils.isEmpty(srcStr)) {
            final String pinyin = PinyinUtils.toPinyin(srcStr);
            char firstChar = pinyin.toUpperCase().charAt(0);
            String sortKey;
            // For example, pinyin "zhang" upper-cases to first char 'Z', giving section "Z".
            // Pinyin starting with '3' gets section "#".
            if (firstChar >= 'A' && firstChar <= 'Z') {// 判断首字母是否是英文字母
                sortKey = "" + firstChar;
                memberItem.setPinyin(pinyin);
            } else {
                // '{' comes just after 'z', and compareToIgnoreCase folds letters to lower case,
                // so these keys sort after every letter-led key.
                memberItem.setPinyin("{" + pinyin);    // 将非A-Z开头的排在最后面
                sortKey = "#";
            }
            memberItem.setSectionTitle(sortKey);
        } else {
            // 显示名为空时归入特殊字符组
            memberItem.setPinyin("");
            memberItem.setSectionTitle("特殊字符");
        }
        return memberItem;
    }

    public static List<GroupMemberItem> buildItems(List<UserInfo> userInfoList) {
        return buildItemsWithStarred(userInfoList, false);
    }


    public static List<GroupMemberItem> buildItemsWithStarred(List<UserInfo> userInfoList, boolean addStarredGroup) {
        // A null or empty input returns null, not an empty list. Callers must check for it.
        if (userInfoList != null && !userInfoList.isEmpty()) {
            List<GroupMemberItem> memberItems = new ArrayList<>(userInfoList.size());
            for (UserInfo user : userInfoList) {
                memberItems.add(createItem(user));
            }

            // compareByPinyin needs a non-null pinyin, and every branch of createItem sets one.
            Collections.sort(memberItems, (o1, o2) -> compareByPinyin(o1, o2));

            // Starred mode marks only the first sorted item as a header and overwrites its title.
            // No other item gets a header. get(0) is safe because the list is known to be
            // non-empty.
            if (addStarredGroup) {
                GroupMemberItem starFriendItem = memberItems.get(0);
                // 第一项显示星标朋友分组标题
                starFriendItem.setShowHeader(true);
                starFriendItem.setSectionTitle("星标朋友");
            } else {
                // 分组标题变化时显示标题
                String lastTitle = null;
                // Titles A, A, B give headers on the first and third items only.
                for (GroupMemberItem item : memberItems) {
                    String title= item.getSectionTitle();
                    if (lastTitle == null || !lastTitle.equals(title)) {
                        item.setShowHeader(true);
                    }
                    lastTitle = title;
                }
            }
            return memberItems;
        }
        return null;
    }

    private static int compareByPinyin(GroupMemberItem item1, GroupMemberItem item2) {
        return item1.getPinyin().compareToIgnoreCase(item2.getPinyin());
    }

    @Override
    public String getIndexTitle() {
        return sectionTitle;
    }

    @Override
    public String getDisplayTitle() {
        if (TextUtils.isEmpty(this.sectionTitle)) {
            return super.getDisplayTitle();
        }
        return this.sectionTitle;
    }
}
