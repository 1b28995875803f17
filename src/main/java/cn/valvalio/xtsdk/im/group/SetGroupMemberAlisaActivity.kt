/*
 * Lets the current user change their own alias within one group. readGroupInfoFromIntent takes the
 * GroupInfo from the "groupInfo" extra, or closes the screen if it is missing. initViews reads
 * that field, so it depends on groupInfo having been set first. initViews pre-fills the edit field
 * and shows a clear icon while the field has text. It sends the trimmed text through
 * GroupViewModel.modifyMyGroupAlias and watches the returned LiveData to toast the outcome. It
 * closes the screen only on success.
 */
package cn.valvalio.xtsdk.im.group

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer

import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.remote.ChatManager

class SetGroupMemberAlisaActivity : WfcBaseActivity() {
    /**
     * Set only in readGroupInfoFromIntent; reading it before then throws.
     */
    private lateinit var groupInfo: GroupInfo

    override fun getLayoutResId(): Int = R.layout.activity_set_group_member_alisa

    override fun readGroupInfoFromIntent() {
        val info = intent.getParcelableExtra<GroupInfo?>("groupInfo")
        if (info == null) {
            finish()
            return
        }
        this.groupInfo = info
    }

    override fun initViews() {
        val portraitImageView = findViewById<XTextImageView>(R.id.portraitImageView)
        val nameEditText = findViewById<EditText>(R.id.nameEditText)

        val viewModel = getViewModel(
            GroupViewModel::class.java
        )

        setTitle("")

        setToolbarTitle("修改群昵称")

        // The UserInfo is fetched for groupInfo.a, and its groupAlias drives the pre-filled text
        // below.
        val userInfo =
            ChatManager.Instance().getUserInfo(ChatManager.Instance().getUserId(), groupInfo.a, false)
        AvatarLoader.load(portraitImageView, userInfo.displayName, userInfo.portrait)
        //如果已经备注了，则用备注，否则用名字
        nameEditText.setText(if (userInfo.groupAlias.isNullOrEmpty()) userInfo.displayName else userInfo.groupAlias)
        // The watcher is added after the setText above, so the clear icon's first visibility comes
        // from the layout, not from this watcher.
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    findViewById<View>(R.id.ivCancel).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.ivCancel).visibility = View.VISIBLE
                }
            }
        })
        findViewById<View>(R.id.ivCancel).setOnClickListener {
            nameEditText.setText("")
        }
        findViewById<View>(R.id.tvUpdateNameTarget).setOnClickListener {
            // No emptiness check here: an empty string after trimming is submitted as it is.
            val newAlias = nameEditText.text.toString().trim()
            viewModel.modifyMyGroupAlias(
                groupInfo.a,
                newAlias,
                null,
                listOf(0)
            ).observe(this@SetGroupMemberAlisaActivity, Observer {
                // On failure the screen stays open so the user can edit and tap again.
                if (it.isSuccess) {
                    ToastUtils2.show("设置成功")
                    finish()
                } else {
                    ToastUtils2.show("操作异常")
                }
            })
        }
    }
}
