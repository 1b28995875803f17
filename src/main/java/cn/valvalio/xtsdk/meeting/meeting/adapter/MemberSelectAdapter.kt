/*
 * Lists meeting members for selection, showing avatar, name and company on each row. A row flagged
 * isAll shows a fixed everyone entry with a group icon instead of user data. While searching,
 * names are drawn with the keywords highlighted.
 */
package cn.valvalio.xtsdk.meeting.meeting.adapter

import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseRecyclerAdapter
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.core.org.HighlightUtils
import cn.valvalio.xtsdk.meeting.R
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser

class MemberSelectAdapter : BaseRecyclerAdapter<MeetingUser, BaseViewHolder>(R.layout.adapter_item_meeting_select_member) {
    private var searching = false
    private var keywords = ""

    override fun convert(helper: BaseViewHolder, item: MeetingUser) {
        val img: XTextImageView = helper.getView(R.id.portraitImageView)
        val nameTextView: TextView = helper.getView(R.id.nameTextView)
        if (item.isAll) {
            AvatarLoader.load(img,"",R.drawable.icon_all_member)
            nameTextView.text = "所有人"
            helper.setText(R.id.companyTextView,"会议成员")
        } else {
            AvatarLoader.load(img, item.name,item.getDefaultAvatar())
            // searching and keywords come from setSearchKeywords; when searching is false the
            // plain name is shown.
            if (searching) {
                HighlightUtils.highlightText(item.name,keywords, nameTextView)
            } else {
                nameTextView.text = item.name
            }
            helper.setText(R.id.companyTextView,item.company)
        }
    }

    /**
     * Only stores the values; rows already on screen keep their text until they are rebound.
     */
    fun setSearchKeywords(searching: Boolean, keywords: String) {
        this.searching = searching
        this.keywords = keywords
    }
}
