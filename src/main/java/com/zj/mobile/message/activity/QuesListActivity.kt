/*
 * Lists the FAQ questions of one type and opens QuesDetailActivity when a row is tapped. The
 * caller supplies the type id and name through the Launcher extras. initViews reads them, gets a
 * stored text size and binds the RecyclerView to a recyclical data source. initLogic requests one
 * page with faqList, and showList replaces the data source contents with the returned rows.
 * Tapping a row passes that row's cqId and cqTitle to the detail screen.
 */
package com.zj.mobile.message.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.emptyDataSourceTyped
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.initContentToolBar
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.FaqListBean
import com.zj.mobile.message.utils.MessageChartTypeface

/**
 * description：问题列表
 */
class QuesListActivity : BaseActivity() {

    private lateinit var faqTypeId: String
    private lateinit var faqName: String

    /**
     * The source is typed Any, but only FaqListBean.ResultDTO.RowsDTO items have a binding below,
     * so those are the rows it is meant to hold.
     */
    private val dataSource = emptyDataSourceTyped<Any>()

    /**
     * The request asks for page pageNumber with this many rows.
     */
    private val pageSize = 20
    private var pageNumber = 1

    override fun initViews() {

        // The stored size falls back to 20 when nothing is saved. It becomes a float for
        // setTextSize(float), which reads it as sp.
        val messageTextSize =
            InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20)
                .toFloat()

        faqTypeId = intent.getStringExtra("faqTypeId") ?: ""
        faqName = intent.getStringExtra("faqName") ?: ""

        initContentToolBar(R.layout.activity_ques_list, faqName)

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.setup {

            withDataSource(dataSource)

            withItem<FaqListBean.ResultDTO.RowsDTO, ItemHolder>(R.layout.item_ques_list) {
                onBind(::ItemHolder) { index, item ->
                    numberView.text = "${index + 1}"
                    descView.text = item.cqTitle
                    // Both views get the size on every bind, so a recycled holder always takes the
                    // current value.
                    numberView.setTextSize(messageTextSize)
                    descView.setTextSize(messageTextSize)
                }
                // The whole item view is the click target. The tapped row's cqId goes through a
                // string template because the detail screen takes the id as a String.
                onChildViewClick(ItemHolder::itemView) { _, _ ->
                    QuesDetailActivity.start(
                        this@QuesListActivity,
                        cqId = "${item.cqId}",
                        title = item.cqTitle
                    )
                }
            }

        }

    }

    override fun processResult(msg: Message?) {

    }

    override fun reloadActivity() {

    }

    override fun initLogic() {
        loadQuestions()
    }

    /**
     * 加载问题数据
     */
    private fun loadQuestions() {
        showProgressDialog()
        InjectionWrapper.getApiInjection()
            .faqList(faqTypeId, pageNumber, pageSize, object :
                ApiCallback<FaqListBean> {
                override fun success(data: FaqListBean?) {
                    showList(data)
                }

                // A failed request only closes the dialog, leaving the current list in place with
                // no message.
                override fun failed(message: String?) {
                    closeProgressDialog()
                }
            })
    }

    private fun showList(data: FaqListBean?) {
        // A null response closes the dialog and leaves the list unchanged.
        if (data == null) {
            closeProgressDialog()
            return
        }
        // Clearing before setting replaces the list rather than appending, so only the latest
        // response's rows are shown.
        dataSource.clear()
        dataSource.set(data.result.rows)
        closeProgressDialog()
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder looks up its two text views once, at creation, and reuses them across binds.
         */
        val numberView: TextView = itemView.findViewById(R.id.number)
        val descView: TextView = itemView.findViewById(R.id.desc)
    }

    companion object Launcher {
        /**
         * The extra keys must match the ones read in initViews.
         */
        fun start(activity: Activity, faqTypeId: String, faqName: String) {
            val intent = Intent(activity, QuesListActivity::class.java)
            intent.putExtra("faqTypeId", faqTypeId)
            intent.putExtra("faqName", faqName)
            activity.startActivity(intent)
        }
    }

}
