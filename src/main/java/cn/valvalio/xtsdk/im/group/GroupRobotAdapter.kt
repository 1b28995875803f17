/*
 * Binds GroupRobotBean items to robot list rows, showing an avatar, a name and the app synopsis.
 */
package cn.valvalio.xtsdk.im.group

import android.text.TextUtils

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.GroupRobotBean
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R

class GroupRobotAdapter :
    BaseAdapter2<GroupRobotBean, BaseViewHolder>(R.layout.adapter_item_grounp_robot) {
    override fun convert(holder: BaseViewHolder, item: GroupRobotBean) {
        val ivAvatar = holder.getView<XTextImageView>(R.id.ivAvatar)
        // If the robot has no name of its own, the avatar and title both fall back to the app's
        // name and logo. The content line always shows appSynopsis, whichever branch runs.
        if (TextUtils.isEmpty(item.name)) {
            AvatarLoader.load(ivAvatar, item.appName, item.appLogo)
            holder.setText(R.id.tvRobotName, item.appName)
        } else {
            AvatarLoader.load(ivAvatar, item.name, item.avatar)
            holder.setText(R.id.tvRobotName, item.name)
        }
        holder.setText(R.id.tvRobotContent, item.appSynopsis)
    }
}
