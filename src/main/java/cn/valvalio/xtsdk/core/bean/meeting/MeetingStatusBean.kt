/*
 * A read-only snapshot of a meeting's status: its id, state, seat and attendance counts, open,
 * close, start and end times, and a password flag. Every setter is private, so values can only be
 * written from inside the class. Equality, hashing and the text form all use every field,
 * including the private startTime and endTime.
 */
package cn.valvalio.xtsdk.core.bean.meeting

class MeetingStatusBean {

    // 会议id
    var id = 0
        private set

    // 会议状态
    var status = 0
        private set

    // 会议可参与人数
    var joinNo = 0
        private set

    // 会议正在进行总人数
    var doingNo = 0
        private set

    /**
     * This field has no public getter, yet it still takes part in equality and the hash code.
     */
    private var endTime: Long = 0

    var openTime: Long = 0
        private set

    var closeTime: Long = 0
        private set

    private var startTime: Long = 0

    // 会议是否启用密码
    var usePwd: Int? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingStatusBean) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (joinNo != other.joinNo) return false
        if (doingNo != other.doingNo) return false
        if (endTime != other.endTime) return false
        if (openTime != other.openTime) return false
        if (closeTime != other.closeTime) return false
        if (startTime != other.startTime) return false
        if (usePwd != other.usePwd) return false
        return true
    }
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + status
        result = 31 * result + joinNo
        result = 31 * result + doingNo
        result = 31 * result + endTime.hashCode()
        result = 31 * result + openTime.hashCode()
        result = 31 * result + closeTime.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (usePwd ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingStatusBean(id=$id, status=$status, joinNo=$joinNo, doingNo=$doingNo, endTime=$endTime, openTime=$openTime, closeTime=$closeTime, startTime=$startTime, usePwd=$usePwd)"
    }
}
