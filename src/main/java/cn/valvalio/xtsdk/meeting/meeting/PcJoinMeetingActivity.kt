/*
 * Shows a meeting exit reminder screen with an empty title, a fixed heading text and a confirm
 * button that just closes the activity.
 */
package cn.valvalio.xtsdk.meeting.meeting

import cn.valvalio.xtsdk.core.base.BaseActivity
import cn.valvalio.xtsdk.meeting.R
import android.view.View
class PcJoinMeetingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_pc_login_meeting
    }

    override fun initView() {
        setTitle("")
        setTitleText("会议退出提醒")
        findViewById<View>(R.id.btSure).setOnClickListener { finish() }
    }
}
