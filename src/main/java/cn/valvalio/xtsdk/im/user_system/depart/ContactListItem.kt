/*
 * Adapter row model carrying a department and a user, both lateinit and needing assignment before
 * they are read; getItemType always reports type 0.
 */
package cn.valvalio.xtsdk.im.user_system.depart

import cn.valvalio.xtsdk.core.base.baseadapter.entity.ItemTypeProvider
import cn.valvalio.xtsdk.core.bean.DepartInfo
import cn.valvalio.xtsdk.core.bean.SelfUserInfo

class ContactListItem : ItemTypeProvider {
    override fun getItemType(): Int {
        return itemType
    }

    lateinit var departInfo: DepartInfo
    lateinit var selfUserInfo: SelfUserInfo
    private val itemType = 0

    companion object {}
}
