/*
 * Hosts the conversation list by adding a ConversationMainFragment to the container layout, then
 * drives the IM connection. It connects once with the cached uiName and token when the status
 * reads -1. A status listener reconnects on statuses -7, -1, -5 and -4 until a retry counter runs
 * out.
 */
package cn.valvalio.xtsdk.im.conversationlist

import cn.valvalio.xtsdk.core.session.InfoCache
import cn.valvalio.xtsdk.core.utils.LogUtils
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.XTImManager
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.wildfirechat.remote.ChatManager

/**
 * 全局的会话数据列表界面
 */

class ConversationListActivity : WfcBaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_conversation_list
    }


    override fun initView() {
        initBaseView()

        val conversationMainFragment = ConversationMainFragment()
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved, at the cost that the transaction may be lost on restore.
        supportFragmentManager.beginTransaction().add(R.id.container_layout, conversationMainFragment).commitAllowingStateLoss()


        //连接不成功时重连，超过次数后提示连接失败
        var connectCount = 0
        // Only status -1 triggers a connect here; every later retry comes from the listener below.
        if (ChatManager.Instance().getConnectionStatus() == -1) {
            XTImManager.getInstance().connect(
                InfoCache.getInstance().uiName,
                InfoCache.getInstance().token
            )
        }

        XTImManager.getInstance().addConnectionStatusListener { status ->
            if (status == -7 || status == -1 || status == -5 || status == -4) {
                // connectCount is a local captured by the lambda, so it persists across callbacks.
                // Because the check is <= 5, up to six reconnects run (counts 0 to 5). After that,
                // each further matching status shows the failure toast without reconnecting.
                if (connectCount <= 5) {
                    XTImManager.getInstance().connect(
                        InfoCache.getInstance().uiName,
                        InfoCache.getInstance().token
                    )
                    connectCount++
                    LogUtils.logDebug("im connect count $connectCount")
                } else {
                    ToastUtils2.show("连接失败")
                    LogUtils.logDebug("im connect fail")
                }
            }
        }
    }
}
