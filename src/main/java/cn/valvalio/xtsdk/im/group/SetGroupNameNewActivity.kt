/*
 * Renames a group or a team. readGroupInfoFromIntent loads the GroupInfo, and setupViews fills the
 * avatar and name field from it. setupViews also picks team or group wording through getGroupType
 * and wires the clear icon and submit button. submitGroupName writes the trimmed text into
 * groupInfo.b and rejects it if empty. It then sends type "1" to modifyTeamName and any other type
 * to modifyGroupInfo. On success the new name goes back to the caller under "groupName" with
 * result code 100. View lookups go through findCachedView, which keeps each found view by id.
 */
package cn.valvalio.xtsdk.im.group

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.model.ModifyGroupInfoType

import com.google.gson.Gson

class SetGroupNameNewActivity : WfcBaseActivity() {

    private lateinit var groupInfo: GroupInfo
    /**
     * Passed to setResult on success, so the caller sees 100 rather than Activity.RESULT_OK.
     */
    private val resultCode = 100
    private lateinit var viewModel: GroupViewModel

    override fun getLayoutResId(): Int = R.layout.activity_group_set_name_new

    /**
     * A missing extra finishes the screen before groupInfo is set, and setupViews then stops
     * before reading it.
     */
    override fun readGroupInfoFromIntent() {
        super.readGroupInfoFromIntent()
        val info = intent.getParcelableExtra<GroupInfo>("groupInfo")
        if (info == null) {
            finish()
            return
        }
        this.groupInfo = info
    }

    override fun setupViews() {
        super.setupViews()
        if (!this::groupInfo.isInitialized) return

        setTitle("")

        setToolbarTitle("修改群名称")
        viewModel = getViewModel(GroupViewModel::class.java)

        val portraitImageView = findCachedView(R.id.portraitImageView) as XTextImageView
        AvatarLoader.load(portraitImageView, this.groupInfo.b, this.groupInfo.portrait)

        val nameEditText = findCachedView(R.id.nameEditText) as EditText
        nameEditText.setText(this.groupInfo.b)

        // A group whose extra JSON holds groupType "1" counts as a team; every other value,
        // including "" and "0", gets the group-chat wording.
        if ("1" == getGroupType(this.groupInfo)) {

            (findCachedView(R.id.tvGroupTitle) as TextView).setText("修改团队名称")
            (findCachedView(R.id.tvGroupExplain) as TextView).setText("修改团队名称后，将在团队内通知其他成员。")

        } else {

            (findCachedView(R.id.tvGroupTitle) as TextView).setText("修改群聊名称")
            (findCachedView(R.id.tvGroupExplain) as TextView).setText("修改群聊名称后，将在群内通知其他成员。")

        }

        (findCachedView(R.id.tvUpdateNameTarget) as TextView).setOnClickListener {
            submitGroupName()
        }

        (findCachedView(R.id.ivCancel) as ImageView).setOnClickListener { (findCachedView(R.id.nameEditText) as EditText).setText("") }

        (findCachedView(R.id.nameEditText) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A non-empty field shows the clear icon. Because the listener is added after the
            // setText above, the first visibility comes from the layout.
            override fun afterTextChanged(s: Editable?) {

                if (s!!.length > 0) {
                    (findCachedView(R.id.ivCancel) as ImageView).visibility = View.VISIBLE
                } else {
                    (findCachedView(R.id.ivCancel) as ImageView).visibility = View.GONE
                }

            }
        })

    }

    private fun submitGroupName() {
        // groupInfo.b takes the trimmed text before the empty check, so it holds the blank value
        // even when the submit is rejected. The next tap reads the field again.
        this.groupInfo.b = (findCachedView(R.id.nameEditText) as EditText).text.toString().trim()

        if (TextUtils.isEmpty(this.groupInfo.b)) {

            ToastUtils2.show("请输入内容")
            return

        }

        // Both observer branches call hideLoading, so the dialog closes whether the change
        // succeeds or fails.
        showLoading("请稍后")
        if ("1" == getGroupType(groupInfo)) {

            viewModel.modifyTeamName(groupInfo.a, groupInfo.b).observe(this@SetGroupNameNewActivity, Observer {

                hideLoading()
                // The team path counts only label "0" as success; any other label shows the
                // failure toast and keeps the screen open.
                if (it.label == "0") {
                    //成功
                    ToastUtils2.show("团队名称修改成功")
                    val intent = Intent()
                    // The name sent back is the trimmed text that was submitted.
                    intent.putExtra("groupName", this@SetGroupNameNewActivity.groupInfo.b)
                    setResult(this@SetGroupNameNewActivity.resultCode, intent)
                    finish()
                } else {
                    //失败
                    ToastUtils2.show("团队名称修改失败")
                }

            })

        } else {

            val modifyGroupInfoType = ModifyGroupInfoType.Modify_Group_Name
            viewModel.modifyGroupInfo(
                groupInfo.a,
                modifyGroupInfoType,
                groupInfo.b,
                null,
                listOf(0)
            ).observe(this@SetGroupNameNewActivity, Observer {

                hideLoading()
                if (it!!.isSuccess) {
                    //成功
                    ToastUtils2.show("群名称修改成功")
                    val intent = Intent()
                    intent.putExtra("groupName", this@SetGroupNameNewActivity.groupInfo.b)
                    setResult(this@SetGroupNameNewActivity.resultCode, intent)
                    finish()
                } else {
                    //失败
                    ToastUtils2.show("修改群名称修改失败")
                }

            })

        }

    }

    /**
     * Null groupInfo or an empty g gives "0", and a g whose JSON is null skips to "0" as well. If
     * the groupType key is missing the result is "". If it is present, its toString is used. For
     * example, {"groupType":"1"} gives "1". Gson reads JSON numbers in a Map as Double, so
     * {"groupType":1} gives "1.0" and is not treated as a team.
     */
    private fun getGroupType(groupInfo: GroupInfo?): String {
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo?.g)) {
            val extra = Gson().fromJson(groupInfo?.g, Map::class.java) as Map<*, *>?
            if (extra != null) {
                return if (extra["groupType"] == null) "" else extra["groupType"].toString()
            }

        }
        return "0"
    }

    /**
     * Only non-null lookups are stored, so an id that finds no view is looked up again on each
     * call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(resId: Int): View? {
        return viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }
    }
}
