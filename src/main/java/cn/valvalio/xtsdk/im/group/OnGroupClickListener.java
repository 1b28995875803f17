package cn.valvalio.xtsdk.im.group;

import cn.wildfirechat.model.GroupInfo;

/**
 * Told which group row was tapped.
 */
public interface OnGroupClickListener {
    void onGroupClick(GroupInfo groupInfo);
}
