/*
 * Binds system messages in two layouts selected by item type. Type 1 rows pick a logo from the
 * sender, show a date and set a row click that checks the current account against the message's
 * uid list before opening the application through clickApplication. Other rows show a fixed logo,
 * content, description and date, with no row click set here. Both kinds register the delete area
 * with addOnClickListener, so deletion is handled by the adapter's child click listener.
 */
package com.zj.mobile.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.SystemMessage
import com.zj.mobile.message.utils.DateUtils

class AppNoticeAdapter(list: List<SystemMessage>?) : BaseMultiItemQuickAdapter<SystemMessage, BaseViewHolder>(list) {

    /**
     * 点击事件提供给业务层处理
     */
    override fun convert(helper: BaseViewHolder, item: SystemMessage?) {
        helper.apply {
            // Type 1 uses adapter_app_notice_msg, and any other type falls to the else branch,
            // which the init block pairs with item_app_notice_urgeerror for type 2.
            if (itemViewType == 1) {
                val message = item!!

                // The sender comparison is exact and case-sensitive.
                if ("CLIENTNOTICE" == message.sender) {
                    setImageResource(R.id.iv_logo, R.drawable.ic_notice_client_placard)
                } else if ("fasttrack" == message.sender) {
                    setImageResource(R.id.iv_logo, R.drawable.ic_notice_fast_track)
                } else {
                    setImageResource(R.id.iv_logo, R.drawable.ic_notice_default)
                }

                setText(R.id.tv_name, message.systemMessageContent)
                val timeText = helper.getView<TextView>(R.id.tv_date)
                // A createTime of 0 means no time, and the date view is hidden. Otherwise the
                // timestamp is formatted to "yyyy-MM-dd HH:mm:ss" and then turned into display
                // text by getShowTime.
                if (message.createTime != 0L) {
                    try {
                        timeText.text = DateUtils.getShowTime(
                            DateUtils.longToString(
                                message.createTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        )
                        timeText.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    timeText.visibility = View.GONE
                }
                setText(R.id.tv_msg, message.systemMessageDesc)
                addOnClickListener(R.id.ll_delete_item)

                getView<View>(R.id.rl_system_msg).setOnClickListener {
                    try {
                        // The account check only runs when uid_List is non-empty. With an empty
                        // list, the click goes straight to clickApplication.
                        if (!TextUtils.isEmpty(message.uid_List)) {
                            try {
                                val modelType =
                                    object : TypeToken<ArrayList<String?>?>() {}.type
                                // uid_List is parsed as a JSON array of strings. With ["u1","u2"]
                                // and a current newUId() of "u2", findCurrentUid becomes true and
                                // the click proceeds. With "u3", a toast is shown and the click
                                // stops.
                                val uidList = Gson().fromJson<ArrayList<String>>(
                                    message.uid_List,
                                    modelType
                                )
                                var findCurrentUid = false
                                // The loop does not break early and checks every entry.
                                for (uid in uidList) {
                                    if (uid == InjectionWrapper.getTempInjection().newUId()) {
                                        findCurrentUid = true
                                    }
                                }
                                if (!findCurrentUid) {
                                    InjectionWrapper.getTempInjection().showToast(
                                        "当前账号无法处理此条业务，请您确认是否还有其他账号"
                                    )
                                    return@setOnClickListener
                                }
                            } catch (e: Exception) {
                                // Malformed JSON ends the click silently, without a toast and
                                // without opening the application.
                                return@setOnClickListener
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@setOnClickListener
                    }
                    try {
                        // Any exception while opening the application is printed and swallowed, so
                        // a failed click leaves the list as it was.
                        InjectionWrapper.getTempInjection().clickApplication(
                            mContext,
                            message.systemMessageContent,
                            message.systemMessageDesc,
                            message.appAccessMode,
                            message.appUrl,
                            message.appId,
                            message.appId,
                            message.appNavigationType,
                            message.sso_Method
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // For this layout only the delete area is clickable, and no row click is attached
                // here.
                setImageResource(R.id.iv_logo, R.drawable.ic_app_notice_default)
                val message = item!!
                setText(R.id.tv_name, message.systemMessageContent)
                setText(R.id.tv_msg, message.systemMessageDesc)
                val timeText = helper.getView<TextView>(R.id.tv_date)
                if (message.createTime != 0L) {
                    try {
                        timeText.text = DateUtils.getShowTime(
                            DateUtils.longToString(message.createTime, "yyyy-MM-dd HH:mm:ss")
                        )
                        timeText.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    timeText.visibility = View.GONE
                }
                addOnClickListener(R.id.ll_delete_item)
            }
        }
    }

    /**
     * Each SystemMessage's item type must be 1 or 2 to get a layout registered here.
     */
    init {
        addItemType(1, R.layout.adapter_app_notice_msg)
        addItemType(2, R.layout.item_app_notice_urgeerror)
    }
}
