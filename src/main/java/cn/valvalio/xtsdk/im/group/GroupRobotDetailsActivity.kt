/*
 * Shows one robot's profile and lets the user add it to a group, open its home page or remove it
 * from the group. readIntentExtras stores the launch extras. setupViews then picks add mode when
 * robotId is empty and view mode otherwise, wires the two buttons and starts loadRobotDetails. The
 * details callback fills the views and appName, which the home-page title and the removal prompt
 * reuse later. Each network action shows the server message on failure; add and remove close the
 * screen on success.
 */
package cn.valvalio.xtsdk.im.group

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.valvalio.xtsdk.core.bean.GroupRobotBean
import cn.valvalio.xtsdk.core.bean.TitleInfo
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.utils.IntentUtils
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.DialogUtils
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity

/**
 * 群机器人详情
 */
class GroupRobotDetailsActivity : WfcBaseActivity() {

    private var appKey: String? = null
    private var imGid: String? = null
    private var robotId: String? = null
    private var isOwner = false
    private var isAdd = false
    /**
     * True only when robotId is empty; it decides whether tvButton adds the robot or opens its
     * home page.
     */
    private var addMode = false
    /**
     * Stays null until loadRobotDetails succeeds with a robot.
     */
    private var appName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_group_robot_details
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        appKey = intent.getStringExtra("appKey")
        imGid = intent.getStringExtra("imGid")
        robotId = intent.getStringExtra("robotId")
        isOwner = intent.getBooleanExtra("isOwner", false)
        isAdd = intent.getBooleanExtra("isAdd", false)
    }

    override fun setupViews() {
        super.setupViews()
        setTitle("")
        setToolbarTitle("群机器人简介")

        // Hiding only lasts in add mode: with a non-empty robotId the else branch makes tvButton
        // visible again, so isAdd false with robotId "r1" still shows "查看主页".
        if (!isAdd) {
            findViewById<TextView>(R.id.tvButton).visibility = View.GONE
        }

        if (TextUtils.isEmpty(robotId)) {
            addMode = true
            val textView = findViewById<TextView>(R.id.tvButton)
            textView.text = "添加"
            findViewById<TextView>(R.id.tvButtonRemove).visibility = View.GONE
            textView.setBackgroundResource(R.drawable.add_robot_btn_click)
        } else {
            findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
            addMode = false
            val textView = findViewById<TextView>(R.id.tvButton)
            textView.text = "查看主页"
            // Removal is offered only to owners who are viewing an existing robot; add mode always
            // hides it.
            if (isOwner) {
                findViewById<TextView>(R.id.tvButtonRemove).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvButtonRemove).visibility = View.GONE
            }
            textView.setBackgroundResource(R.drawable.add_robot_btn_click)
        }

        // The branch is chosen at click time from addMode, which setupViews sets once.
        findViewById<TextView>(R.id.tvButton).setOnClickListener {
            if (addMode) {
                this.addRobot()
            } else {
                this.openHomePage()
            }
        }
        findViewById<TextView>(R.id.tvButtonRemove).setOnClickListener {
            this.showRemoveConfirm()
        }

        loadRobotDetails()
    }

    private fun loadRobotDetails() {
        // Looks the robot up by appKey alone; a null robot leaves the layout's default texts in
        // place.
        ChatApi.getRobotByAppKey(appKey, object : ResultCallback<GroupRobotBean?> {
            override fun onSuccess(robot: GroupRobotBean?) {
                if (robot == null) return
                setToolbarTitle(robot.appName)
                appName = robot.appName
                AvatarLoader.load(findViewById<XTextImageView>(R.id.ivRobotLogo), robot.appName, robot.appLogo)
                findViewById<TextView>(R.id.tvRobotName).text = robot.appName
                // An empty or null synopsis or function text is replaced with placeholder wording
                // instead of a blank view.
                if (TextUtils.isEmpty(robot.appSynopsis)) {
                    findViewById<TextView>(R.id.tvAppSynopsis).text = "暂无简介内容"
                } else {
                    findViewById<TextView>(R.id.tvAppSynopsis).text = robot.appSynopsis
                }
                if (TextUtils.isEmpty(robot.appFunc)) {
                    findViewById<TextView>(R.id.tvAppFunc).text = "暂无功能描述"
                } else {
                    findViewById<TextView>(R.id.tvAppFunc).text = robot.appFunc
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    private fun removeRobotFromGroup() {
        // Removal goes through setGroupRobots with the group id and robot id; on success this
        // screen closes.
        ChatApi.setGroupRobots(imGid, robotId, object : ResultCallback<String?> {
            override fun onSuccess(string: String?) {
                ToastUtils2.show("移除成功")
                finish()
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    private fun addRobot() {
        // Adding sends the group id and appKey to checkRobot; on success the screen closes.
        ChatApi.checkRobot(imGid, appKey, object : ResultCallback<String?> {
            override fun onSuccess(string: String?) {
                ToastUtils2.show("添加成功")
                finish()
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    private fun openHomePage() {
        // The returned title field is used as the page URL, and appName is used as the page title.
        ChatApi.getRobotTitle(imGid, appKey, robotId, object : ResultCallback<TitleInfo?> {
            override fun onSuccess(bean: TitleInfo?) {
                // An empty or missing URL ends here without any message.
                if (TextUtils.isEmpty(bean?.title)) return
                val bundle = Bundle()
                bundle.putString("title", appName)
                bundle.putString("url", bean?.title)
                // The web page is launched by its class name through IntentUtils, not by a class
                // reference.
                IntentUtils.startActivity(this@GroupRobotDetailsActivity, "cn.valvalio.xtsdk.im.WfcWebViewActivity", bundle)
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    private fun showRemoveConfirm() {
        // The prompt shows appName, which reads "null" if the details have not loaded yet; removal
        // starts only from the confirm callback.
        DialogUtils.showConfirm(this, "确定将“$appName”移除群聊？") { dialog, which ->
            this.removeRobotFromGroup()
        }
    }
}
