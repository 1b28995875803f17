/*
 * Shows a group's announcement and, in manage mode, lets the user edit and save it. initParams
 * reads the GroupInfo and the manage flag from the intent. initData sets the toolbar, derives
 * groupType from the JSON in groupInfo.g, then fetches the announcement with ChatApi.getGroupInfo
 * and fills the text field and the author row. One menu item switches from 编辑 to 保存 by its title,
 * and a tap on 保存 sends the trimmed text through ChatApi.sendMessage. groupType only chooses
 * between team and group wording in the result toasts.
 */
package cn.valvalio.xtsdk.im.group

import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.valvalio.xtsdk.core.bean.FileEntry
import cn.valvalio.xtsdk.core.cache.UserCache
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.utils.TimeUtils2
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.remote.ChatManager
import com.google.gson.Gson
class SetGroupAnnouncementNewActivity : WfcBaseActivity() {

    private var confirmMenuItem: MenuItem? = null
    private var groupInfo: GroupInfo? = null
    /**
     * Comes from the "isManage" extra; it shows the edit menu item and hides llGroupTips.
     */
    private var manageMode:Boolean = false
    /**
     * Starts as "0" and becomes "" when the JSON has no groupType key; only "1" selects the team
     * wording.
     */
    private var groupType = "0"

    override fun contentLayout(): Int {
        return R.layout.activity_group_set_announcement
    }

    override fun initParams() {
        super.initParams()

        groupInfo = intent.getParcelableExtra("groupInfo")
        manageMode = intent.getBooleanExtra("isManage",false)

        // Without a GroupInfo the activity closes, because the later steps dereference groupInfo
        // with !!.
        if (groupInfo == null) {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        initAnnouncementViews()
        loadAnnouncement()
    }

    override fun menuRes(): Int {
        return R.menu.group_set_group_name
    }

    override fun onMenuCreated(menu: Menu?) {
        super.onMenuCreated(menu)
        confirmMenuItem = menu!!.findItem(R.id.confirm)
        // Outside manage mode the item is hidden, so read-only viewers never reach the edit or
        // save branches.
        confirmMenuItem!!.isVisible = manageMode
        confirmMenuItem!!.title = "编辑"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.confirm) {
            // The title holds the state: the first tap unlocks the field and renames the item to
            // 保存, and the next tap takes the save branch.
            if (item.title == "编辑"){
                findViewById<EditText>(R.id.announcementEditText).isEnabled = true
                findViewById<EditText>(R.id.announcementEditText).hint = "暂无公告"
                confirmMenuItem!!.title = "保存"
            }else{
                val editable = findViewById<EditText>(R.id.announcementEditText).text
                // An empty field blocks saving. Whitespace-only text is trimmed the same way as in
                // saveAnnouncement and blocked as well.
                if (editable.toString().trim { it <= ' ' }.isEmpty()) {
                    ToastUtils2.showToast("未填写新的公告")
                    // Returning false leaves the item titled 保存, so the user can type and tap
                    // again.
                    return false
                }
                saveAnnouncement()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadAnnouncement(){
        ChatApi.getGroupInfo(groupInfo!!.a,object :ResultCallback<FileEntry>{
            override fun onSuccess(data: FileEntry) {

                // A callback can arrive after the activity has started finishing; returning early
                // keeps it from updating a closing screen.
                if (isFinishing) return

                // The field is filled from data.fileName only when it is empty, so a late response
                // does not overwrite text the user has already typed.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.announcementEditText).text)){
                    findViewById<EditText>(R.id.announcementEditText).setText(data.fileName)
                    findViewById<EditText>(R.id.announcementEditText).hint = "请输入新的公告"
                }
                findViewById<LinearLayoutCompat>(R.id.llUserInfo).visibility = View.VISIBLE
                // data.path goes to UserCache.getUserDetail and data.fileSize to
                // TimeUtils2.formatTime. The author row is made visible even when the lookup gives
                // null, and its views then keep their layout defaults.
                UserCache.getUserDetail(0,data.path){ userInfo ->
                    userInfo?.let {
                        AvatarLoader.load(findViewById<XTextImageView>(R.id.portraitImageView), it.username, it.avatar)
                        findViewById<TextView>(R.id.tvUserName).text = it.name
                        findViewById<TextView>(R.id.tvGroupTime).text = TimeUtils2.formatTime(data.fileSize)
                    }
                }
            }

            override fun onFailure(rsCode: String, error: String) {

                if (isFinishing) return
                showToast("获取群公告失败")
            }
        })
    }

    private fun initAnnouncementViews(){
        title = ""
        setToolbarTitle("修改群公告")
        if (manageMode){
            findViewById<LinearLayout>(R.id.llGroupTips).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.llGroupTips).visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(groupInfo?.g)) {
            // Parses groupInfo.g as a generic map. For example, {"groupType":"1"} yields "1",
            // which selects the team wording in the save toasts.
            val gsonMap: Map<*, *>? = Gson().fromJson(groupInfo?.g, MutableMap::class.java)
            gsonMap?.let {
                groupType = if (it["groupType"] != null) it["groupType"].toString() else ""
            }
        }
    }

    private fun saveAnnouncement() {
        // Uses the same trim as the check in onOptionsItemSelected, so the sent text is exactly
        // what passed that check.
        val newAnnouncement = findViewById<EditText>(R.id.announcementEditText).text.toString().trim { it <= ' ' }
        showLoading("请稍后")
        ChatApi.sendMessage(groupInfo!!.a,newAnnouncement,ChatManager.Instance().getUserId(),object :ResultCallback<FileEntry>{
            override fun onSuccess(data: FileEntry?) {

                if (isFinishing) return

                hideLoading()
                if (groupType == "1"){
                    showToast("设置团队公告成功")
                }else{
                    showToast("设置群公告成功")
                }
                // Only success closes the screen; after a failure the edited text stays in place
                // for another attempt.
                finish()
            }

            override fun onFailure(rsCode: String, error: String) {

                if (isFinishing) return

                hideLoading()
                if (groupType == "1"){
                    showToast("设置团队公告失败")
                }else{
                    showToast("设置群公告失败")
                }
            }
        })
    }
}
