/*
 * Shows the HTML content of one FAQ question inside an embedded AgentWeb view. The launching
 * screen passes the question id and title through the Launcher intent extras. initViews reads
 * them, builds the toolbar and an empty web view, and initLogic then requests the question with
 * faqGet. showDetail writes the returned HTML into that web view, so agentWeb must already exist
 * when the request answers. The activity lifecycle methods forward pause, resume and destroy to
 * the web view.
 */
package com.zj.mobile.message.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.just.agentweb.AgentWeb
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.initContentToolBar
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.FaqGetBean

/**
 * description：问题详情
 */
class QuesDetailActivity : BaseActivity() {

    private lateinit var agentWeb: AgentWeb

    private lateinit var cqId: String
    private lateinit var title: String

    override fun initViews() {

        // A missing extra becomes an empty id, which is still sent to faqGet unchanged.
        cqId = intent.getStringExtra("cqId") ?: ""
        title = intent.getStringExtra("title") ?: "问题详情"
        initContentToolBar(R.layout.activity_ques_detial, title)

        // The view starts on an empty URL; the real content arrives later through showDetail. The
        // -1, -1 layout params are MATCH_PARENT, so the web view fills the R.id.layout container.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<ViewGroup>(R.id.layout),
                -1,
                LinearLayout.LayoutParams(-1, -1)
            )//传入AgentWeb的父控件。
            .useDefaultIndicator(-1, 3)
            .createAgentWeb()
            .ready()
            .go("")

    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause so page activity stops
        // alongside the screen.
        agentWeb.getWebLifeCycle().onPause()
        super.onPause()
    }

    public override fun onResume() {
        agentWeb.getWebLifeCycle().onResume()
        super.onResume()
    }


    /**
     * 页面销毁
     */
    public override fun onDestroy() {
        // The web view is torn down before the activity is destroyed, releasing it while the
        // activity is still valid.
        agentWeb.getWebLifeCycle().onDestroy()
        super.onDestroy()
    }

    override fun processResult(msg: Message?) {

    }

    override fun reloadActivity() {

    }

    override fun initLogic() {
        loadQuestionDetail()
    }

    /**
     * 加载问题详情数据
     */
    private fun loadQuestionDetail() {
        showProgressDialog()
        // On success the progress dialog is closed by showDetail after the content loads. On
        // failure it is closed here and a generic network-error toast is shown.
        InjectionWrapper.getApiInjection().faqGet(cqId, object : ApiCallback<FaqGetBean> {
            override fun success(data: FaqGetBean?) {
                showDetail(data)
            }

            override fun failed(message: String?) {
                closeProgressDialog()
                ToastUtils.showLong("网络异常")
            }
        })
    }

    private fun showDetail(data: FaqGetBean?) {
        if (data == null) return
        // The HTML string is loaded directly with an empty base URL and history URL, declared as
        // text/html in UTF-8.
        agentWeb.getWebCreator().getWebView().loadDataWithBaseURL(
            "",
            data.result.cqContent, "text/html", "UTF-8", ""
        )
        closeProgressDialog()
    }

    companion object Launcher {
        /**
         * The extra keys must match the ones read in initViews.
         */
        fun start(activity: Activity, cqId: String, title: String) {
            val intent = Intent(activity, QuesDetailActivity::class.java)
            intent.putExtra("cqId", cqId)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }

    }

}
