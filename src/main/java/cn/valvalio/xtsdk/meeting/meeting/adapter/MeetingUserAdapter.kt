/*
 * Binds meeting participants to grid rows, moving each user's SurfaceView into the row's video
 * frame and switching between that frame and the avatar by camera and screen-share state. The
 * payload overload applies only the change named by the first payload key. refreshUser keeps the
 * list in step with MeetingManager's members, adding, removing or rebinding a user through the
 * lookup helpers below.
 */
package cn.valvalio.xtsdk.meeting.meeting.adapter

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.valvalio.xtsdk.core.base.baseadapter.BaseRecyclerAdapter
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.meeting.R
import cn.valvalio.xtsdk.meeting.meeting.MeetingManager
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser

class MeetingUserAdapter : BaseRecyclerAdapter<MeetingUser, BaseViewHolder>(R.layout.item_meeting_user_adapter) {

    /**
     * Full bind; the row at adapter position 0 hides its name and both status icons.
     */
    override fun convert(helper: BaseViewHolder, item: MeetingUser) {
        var fl_video_o = helper.getView<View>(R.id.fl_video_o) as FrameLayout
        var img: XTextImageView = helper.getView(R.id.meeting_head_img)
        AvatarLoader.load(img, item.name, item.getDefaultAvatar())


        helper.setImageResource(
            R.id.item_audio,
            if (item.isMicOn()) R.drawable.icon_meeting_m_mic else R.drawable.icon_meeting_m_mic_close
        )
            .setImageResource(
                R.id.item_video,
                if (item.cameraOn) R.drawable.icon_meeting_m_camera else R.drawable.icon_meeting_m_camera_close
            )
            .setText(R.id.tv_user_name, item.name)
            .setGone(
                R.id.tv_user_name,
                helper.getAdapterPosition() == 0
            )
            .setGone(
                R.id.item_audio,
                helper.getAdapterPosition() == 0
            )
            .setGone(
                R.id.item_video,
                helper.getAdapterPosition() == 0
            )

        // A SurfaceView can have only one parent, so it is detached from its old one first;
        // removeAllViews clears every child of that old parent, not just this view.
        val userView: SurfaceView = item.surfaceView;
        val parent = userView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
        fl_video_o.removeAllViews()
        fl_video_o.addView(userView)


        // Camera on shows the video frame and hides the avatar; camera off does the reverse.
        if (item.cameraOn) {
            helper.setGone(R.id.meeting_head_img, true)
            fl_video_o.visibility = View.VISIBLE
        } else {
            helper.setVisible(R.id.meeting_head_img, true)
            fl_video_o.visibility = View.GONE
        }

        // Screen sharing overrides camera off and still shows the video frame.
        if (item.isScreenSharing) {
            helper.setGone(R.id.meeting_head_img, true)
            fl_video_o.visibility = View.VISIBLE
        }
    }


    /**
     * Partial rebind that reads only payloads[0]; the SurfaceView stays where the last full bind
     * placed it.
     */
    override fun convert(helper: BaseViewHolder, item: MeetingUser, payloads: List<Any>) {
        // Applied for every payload key, so quality or volume refreshes also resync video and
        // avatar visibility.
        helper.setGone(R.id.meeting_head_img, item.cameraOn)
            .setGone(R.id.fl_video_o, !item.cameraOn);


        var img: XTextImageView = helper.getView(R.id.meeting_head_img)
        AvatarLoader.load(img, item.name, item.getDefaultAvatar())

        if (payloads[0] == "quality" || payloads[0] == "volume" || payloads[0] == "volume_show") {
            //网络质量与音量的刷新不做处理
        } else if (payloads[0] == "camera") {
            helper.setGone(R.id.fl_video_o, !item.cameraOn)
                .setGone(R.id.meeting_head_img, item.cameraOn)
                .setImageResource(
                    R.id.item_video,
                    if (item.cameraOn) R.drawable.icon_meeting_m_camera else R.drawable.icon_meeting_m_camera_close
                );
        } else if (payloads[0] == "mic") {

            // Row 0 keeps its icons hidden, as in the full bind.
            if (helper.adapterPosition != 0) {
                helper.setImageResource(
                    R.id.item_audio,
                    if (item.isMicOn) R.drawable.icon_meeting_m_mic else R.drawable.icon_meeting_m_mic_close
                )
            }
        } else if (payloads[0] == "camera_mic") {
            if (helper.adapterPosition != 0) {
                helper.setGone(R.id.fl_video_o, !item.cameraOn)
                    .setGone(R.id.meeting_head_img, item.cameraOn)
                    .setImageResource(
                        R.id.item_audio,
                        if (item.isMicOn) R.drawable.icon_meeting_m_mic else R.drawable.icon_meeting_m_mic_close
                    )
                    .setImageResource(
                        R.id.item_video,
                        if (item.cameraOn) R.drawable.icon_meeting_m_camera else R.drawable.icon_meeting_m_camera_close
                    );
            }
        }


        // Checked last so screen sharing wins over any camera-off visibility set above.
        if (item.isScreenSharing) {
            helper.setGone(R.id.meeting_head_img, true)
                .setGone(R.id.fl_video_o, false)
        }
    }

    /*
    * 刷新用户列表，
    * 如果用户已存在则更新状态
    * 不存在则添加到列表里面
    * */
    fun refreshUser(userId: String?) {
        // Null or empty ids are ignored. A listed user still among the members gets
        // notifyItemChanged, which runs the full bind; a listed user no longer among them is
        // removed; an unlisted one is added only if findMember finds it.
        if (userId == null || userId.isEmpty()) {
            return
        }
        //用户是否已存在与用户列表里面
        if (hasMatchingUser(userId)) {
            //查找到该用户在列表里面的索引位置
            val workerModelIndex = indexOfUser(userId)
            // Skips the -1 that indexOfUser returns when no user matches.
            if (workerModelIndex > -1) {
                if (isUserMissing(userId)) {
                    //如果该用户不存在于所有的参会用户列表里，则删除
                    removeAt(workerModelIndex)
                } else {
                    //更新当前用户状态
                    notifyItemChanged(workerModelIndex)
                }
            }
        } else {

            //该用户不存在用户列表里面，则直接添加进去
            if (MeetingManager.getInstance().findMember(userId) != null) {
                addData(MeetingManager.getInstance().findMember(userId))
            }
        }
    }


    fun indexOfUser(userId:String?):Int{
        // No data, or a null or empty id, gives -1.
        data?:return -1
        if (userId == null || userId.isEmpty()) {
            return -1
        }
        for (us in data){
            if (userId == us.userId){
                // indexOf returns the position of the first element equal to the matched user.
                return data.indexOf(us)
            }
        }
        return -1
    }

    fun hasMatchingUser(userId: String?): Boolean {
        data ?: return false
        for (us in data) {
            // Kotlin's nullable equals treats two nulls as equal, so a null id matches a user
            // whose userId is also null.
            if (userId.equals(us.userId)) {
                return true
            }
        }
        return false
    }

    /*
* 用户是否不在所有参会用户的列表里面
*
* */
    fun isUserMissing(userId: String?): Boolean {

        val members = MeetingManager.getInstance().members;
        // A null or empty member list counts every user as missing, so refreshUser removes any
        // listed user it is asked about.
        if (members == null || members.isEmpty()) {
            return true
        }
        for (us in members) {
            if (userId.equals(us.userId)) {
                return false
            }
        }
        return true
    }

    companion object
}
