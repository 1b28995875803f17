/*
 * Holds one flag saying whether a group can be created; its setter is private, equality follows
 * the flag, and the hash is 1 for true and 0 for false.
 */
package cn.valvalio.xtsdk.core.bean.file

class FileCanCreateGroupBean {

    var canCreateGroup = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileCanCreateGroupBean) return false
        return canCreateGroup == other.canCreateGroup
    }

    override fun hashCode(): Int {
        return if (canCreateGroup) 1 else 0
    }

    override fun toString(): String {
        return "FileCanCreateGroupBean(canCreatGroup=$canCreateGroup)"
    }
}
