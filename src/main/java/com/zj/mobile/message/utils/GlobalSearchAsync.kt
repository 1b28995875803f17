/*
 * Runs one keyword search across three sources at once: contact persons from a remote API, group
 * chats from a supplied group list plus the local repository, and chat history from the local
 * MessageRepository. getSearchList launches one IO coroutine per source. Each coroutine turns its
 * hits into GlobalSearchBean rows, switches to the main thread and rebuilds one shared list in the
 * fixed order contacts, groups, records. After each source finishes, the merged list goes to the
 * adapter only if the adapter's keyword still equals the searched one, and the empty-state view is
 * toggled. Each source shows at most two rows, with a header and, when more hits exist, a footer.
 */
package com.zj.mobile.message.utils

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.privatia.imsdk.data.group.GroupBean
import com.privatia.imsdk.data.group.GroupListBean
import com.zj.mobile.ApiCallback
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivity
import com.zj.mobile.message.adapter.GlobalSearchAdapter
import com.zj.mobile.message.bean.ContactPersonList
import com.zj.mobile.message.bean.GlobalSearchBean
import com.zj.mobile.message.database.MessageRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * listener is invoked on the main thread once by each of the three search branches as it finishes,
 * whether its query succeeded or threw.
 */
class GlobalSearchAsync constructor(
        val listener: () -> Unit
) {
    /**
     * Returns at once and results arrive asynchronously. view acts as the empty-state view: it is
     * hidden when the merged list has rows and shown when it has none.
     */
    fun getSearchList(adapter: GlobalSearchAdapter, bean: GroupListBean?, context: Context, keyword: String, view: View) {
        // result is the merged list handed to the adapter, and result1 to result3 hold each
        // source's latest rows. They are only written inside main-thread blocks, so the
        // clear-and-addAll steps of different branches never interleave.
        val result = ArrayList<GlobalSearchBean>()
        var result1: ArrayList<GlobalSearchBean> = ArrayList()
        var result2: ArrayList<GlobalSearchBean> = ArrayList()
        var result3: ArrayList<GlobalSearchBean> = ArrayList()
        // param tags every tracking log of this one search; for example, keyword "li" at time
        // 12345 gives "li:12345".
        val param = "$keyword:${System.currentTimeMillis()}"
        // Contacts branch. Each branch rebuilds result from all three partial lists instead of
        // appending, so rows stay in the order contacts, groups, records whichever query completes
        // first, and a later branch never duplicates earlier rows.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list1 = queryContactPersonsIM(keyword, param)
                withContext(Dispatchers.Main) {
                    result1 = list1
                    LogUtil.logDebug("GlobalSearchAsync", "11111 result1=" + result1.size + " , result2=" + result2.size + " , result3=" + result3.size)
                    result.clear()
                    result.addAll(result1)
                    result.addAll(result2)
                    result.addAll(result3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even when the query threw, so the view and listener are still updated with
                // whatever the other branches have already merged.
                withContext(Dispatchers.Main) {
                    // Skips the update if the adapter now holds a different keyword, so a slow
                    // older search cannot overwrite newer results; the tracking log and listener
                    // still run.
                    if (adapter.getKeyword() == keyword) {
                        if (result.size > 0) {
                            adapter.setNewData(result)
                            view.visibility = View.GONE
                        } else {
                            view.visibility = View.VISIBLE
                        }
                    }
                    AppTrackUtil.trackOperatingLog(
                            ChainTreeMap<String, String>().puts("operatingId", "search-im-all-001-1")
                                    .puts("operatingTitle", "queryContactPersonsIM-搜索im信息-搜索结束")
                                    .puts("results", "results[${result.size}]")
                                    .puts("keyword", "keyword[$keyword]")
                                    .puts("adapter", "adapter keyword[${adapter.getKeyword()}]")
                    )
                    listener.invoke()
                }
            }
        }

        // Group branch; it uses the same merge and finally steps as the contacts branch and
        // differs only in its query and tracking id.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list2 = queryCharGroup(bean, context, keyword, param)
                withContext(Dispatchers.Main) {
                    result2 = list2
                    LogUtil.logDebug("GlobalSearchAsync", "22222 result1=" + result1.size + " , result2=" + result2.size + " , result3=" + result3.size)
                    result.clear()
                    result.addAll(result1)
                    result.addAll(result2)
                    result.addAll(result3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    if (adapter.getKeyword() == keyword) {
                        if (result.size > 0) {
                            adapter.setNewData(result)
                            view.visibility = View.GONE
                        } else {
                            view.visibility = View.VISIBLE
                        }
                    }
                    AppTrackUtil.trackOperatingLog(
                            ChainTreeMap<String, String>().puts("operatingId", "search-im-all-001-2")
                                    .puts("operatingTitle", "queryContactPersonsIM-搜索im信息-搜索结束")
                                    .puts("results", "results[${result.size}]")
                                    .puts("keyword", "keyword[$keyword]")
                                    .puts("adapter", "adapter keyword[${adapter.getKeyword()}]")
                    )
                    listener.invoke()
                }
            }
        }

        // Chat-history branch; it uses the same merge and finally steps as the other two branches.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val list3 = queryRecord(context, keyword, param)
                withContext(Dispatchers.Main) {
                    result3 = list3
                    LogUtil.logDebug("GlobalSearchAsync", "33333 result1=" + result1.size + " , result2=" + result2.size + " , result3=" + result3.size)

                    result.clear()
                    result.addAll(result1)
                    result.addAll(result2)
                    result.addAll(result3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    if (adapter.getKeyword() == keyword) {
                        if (result.size > 0) {
                            adapter.setNewData(result)
                            view.visibility = View.GONE
                        } else {
                            view.visibility = View.VISIBLE
                        }
                    }
                    AppTrackUtil.trackOperatingLog(
                            ChainTreeMap<String, String>().puts("operatingId", "search-im-all-001-3")
                                    .puts("operatingTitle", "queryContactPersonsIM-搜索im信息-搜索结束")
                                    .puts("results", "results[${result.size}]")
                                    .puts("keyword", "keyword[$keyword]")
                                    .puts("adapter", "adapter keyword[${adapter.getKeyword()}]")
                    )
                    listener.invoke()
                }
            }
        }
    }

    /**
     * Bridges the callback-based contact API into a suspend call. The coroutine resumes with an
     * empty list on failure or when no rows come back, and otherwise with up to two converted
     * rows.
     */
    private suspend fun queryContactPersonsIM(keyword: String, param: String): ArrayList<GlobalSearchBean> {
        return suspendCoroutine {
            val map = HashMap<String, Any>()
            map.put("orgCode", "")
            map.put("staffName", keyword)
            map.put("pageNum", 1)
            // Requests the first page of up to 20 matches by staff name; below, only the row count
            // and the first two rows are used.
            map.put("pageSize", 20)
            AppTrackUtil.trackOperatingLog(
                    ChainTreeMap<String, String>().puts("operatingId", "search-im-contact-001")
                            .puts("operatingTitle", "queryContactPersonsIM-搜索im联系人-开始搜索")
                            .puts("map", "map[${map}]")
                            .puts("searchId", "searchId:[${param}]")
            )
            InjectionWrapper.getApiInjection().queryContactPersonsIM_91(map, object : ApiCallback<ContactPersonList> {
                override fun failed(msg: String) {
                    InjectionWrapper.getTempInjection().showToast("搜索异常")
                    // Resuming with an empty list instead of throwing lets the contacts branch
                    // merge nothing for this source and carry on normally.
                    it.resume(arrayListOf())
                    AppTrackUtil.trackOperatingLog(
                            ChainTreeMap<String, String>().puts("operatingId", "search-im-contact-003")
                                    .puts("operatingTitle", "queryContactPersonsIM-搜索im联系人-失败")
                                    .puts("msg", "msg:[${msg}]")
                                    .puts("map", "map[${map}]")
                                    .puts("searchId", "searchId:[${param}]")
                    )
                }

                override fun success(contactPersonList: ContactPersonList) {
                    if (contactPersonList.result?.rows != null && contactPersonList.result.rows.isNotEmpty()) {
                        val list = ArrayList<GlobalSearchBean>()
                        val size = contactPersonList.result.rows.size
                        // Caps the section at two contacts; for example, 5 rows give maxSize 2 and
                        // 1 row gives 1.
                        val maxSize = if (size > 2) 2 else size
                        for (i in 0 until maxSize) {
                            val bean = contactPersonList.result.rows[i]
                            val contactPerson = GlobalSearchBean()
                            contactPerson.type = 0
                            contactPerson.avatar = bean.staffImage
                            contactPerson.name = bean.staffName
                            contactPerson.desc = bean.buildDesc()
                            contactPerson.office = bean.office
                            contactPerson.supporterDept = bean.supporterDept
                            contactPerson.orgName = bean.orgName
                            contactPerson.positionName = bean.positionName
                            contactPerson.religion = bean.religion
                            contactPerson.setIsRegister(bean.isRegister)
                            contactPerson.supporterCorpName = bean.supporterCorpName
                            // A showPhoneFlag of "0" masks the displayed phone, while real_phone
                            // below still keeps the actual number.
                            if (TextUtils.equals("0", bean.showPhoneFlag)) {
                                contactPerson.phone = "***********";
                            } else {
                                contactPerson.phone = bean.preferredMobile;
                            }
                            contactPerson.real_phone = bean.preferredMobile
                            contactPerson.isHeader = i == 0//第一条
                            val k = i + 1
                            // Only the second row can become the footer, and only when more than
                            // two rows came back. With exactly two rows isFooter is set false, and
                            // with one row it is not set.
                            if (k == 2) {
                                contactPerson.isFooter = size > 2
                            }
                            list.add(contactPerson)
                        }
                        AppTrackUtil.trackOperatingLog(
                                ChainTreeMap<String, String>().puts("operatingId", "search-im-contact-003")
                                        .puts("operatingTitle", "queryContactPersonsIM-搜索im联系人-成功")
                                        .puts("result", "success")
                                        .puts("size", "size[$size]")
                                        .puts("map", "map[${map}]")
                                        .puts("searchId", "searchId:[${param}]")
                        )
                        it.resume(list)
                    } else {
                        AppTrackUtil.trackOperatingLog(
                                ChainTreeMap<String, String>().puts("operatingId", "search-im-contact-003-1")
                                        .puts("operatingTitle", "queryContactPersonsIM-搜索im联系人-成功")
                                        .puts("result", "success")
                                        .puts("result", "result is empty")
                                        .puts("size", "size[0]")
                                        .puts("map", "map[${map}]")
                                        .puts("searchId", "searchId:[${param}]")
                        )
                        it.resume(arrayListOf())
                    }
                }

            })
        }

    }

    /**
     * Builds the group section: an optional fold-group summary row first, then groups whose name
     * contains the keyword ignoring case. The cap keeps the section at no more than two rows.
     */
    private suspend fun queryCharGroup(bean: GroupListBean?, context: Context, keyword: String, param: String): ArrayList<GlobalSearchBean> {
        AppTrackUtil.trackOperatingLog(
                ChainTreeMap<String, String>().puts("operatingId", "search-im-group-001")
                        .puts("operatingTitle", "queryCharGroup-搜索群-开始")
                        .puts("keyword", "keyword:[${keyword}]")
                        .puts("searchId", "searchId:[${param}]")
        )
        val messageRepository: MessageRepository = MessageRepository.getInstance(context)
        val result = ArrayList<GlobalSearchBean>()
        val folss = "折叠的群聊"
        // The fold-group summary is offered only when the keyword is a substring of folss.
        val foldGroupMessage = if (folss.contains(keyword)) FoldGroupActivity.buildFoldSummary() else null
        // index is the offset of the first real group row against the header slot. It is -1 when
        // the summary row already took the header, otherwise 0, and it shifts both the header test
        // and the two-row cap below.
        val index = if (foldGroupMessage != null) {
            val globalSearchBean = GlobalSearchBean()
            globalSearchBean.type = 1
            globalSearchBean.avatar = ""
            globalSearchBean.receiver = foldGroupMessage.receiver
            globalSearchBean.groupAvatarType = ""
            globalSearchBean.name = foldGroupMessage.chatName
            globalSearchBean.groupId = foldGroupMessage.groupId
            globalSearchBean.conversationId = foldGroupMessage.conversationId
            globalSearchBean.isHeader = true//第一条
            result.add(globalSearchBean)
            -1
        } else {
            0
        }
        if (bean?.groupList != null) {
            val lists = mutableListOf<GroupBean>()
            for (item in bean.groupList) {
                if (item.name != null && item.name.uppercase().contains(keyword.uppercase())) {
                    lists.add(item)
                }
            }
            var maxSize = lists.size
            // With the summary present, index -1 gives maxIndex 1, so one group follows the
            // summary. The test j == -1 never matches, leaving the summary as header, and j = 0
            // gets the footer when more than one group matched. Without the summary, maxIndex 2
            // keeps two groups, j = 0 is the header and j = 1 may be the footer.
            var maxIndex = index + 2
            val isFooterShow = maxSize > maxIndex//是否显示脚标
            if(maxSize > maxIndex){
                maxSize = maxIndex;
            }
            for (j in 0 until maxSize) {
                val item = lists[j]
                val result1 = GlobalSearchBean()
                result1.type = 1
                // When a stored conversation exists, its groupAvatarType overrides the type taken
                // from the group list.
                val messageBean = messageRepository.getMessageListByConversationId(item.conversationId);
                result1.avatar = ""
                result1.groupAvatarType = item.groupType.toString()
                if (messageBean != null) {
                    result1.groupAvatarType = messageBean.groupAvatarType.toString()
                }
                result1.name = item.name
                // groupId is the group uri with its "group:" prefix removed.
                result1.groupId = item.uri.replace("group:", "")
                result1.conversationId = item.conversationId
                result1.isHeader = j == index
                if (j + 1 == maxIndex) {
                    result1.isFooter = isFooterShow
                }
                result.add(result1)
            }
        } else {
            AppTrackUtil.trackOperatingLog(
                    ChainTreeMap<String, String>().puts("operatingId", "search-im-group-002")
                            .puts("operatingTitle", "queryCharGroup-搜索群-结束")
                            .puts("keyword", "keyword:[${keyword}]")
                            .puts("searchId", "searchId:[${param}]")
                            .puts("result", "count:[${result.size}]")
            )
        }
        return result
    }

    /**
     * Maps each chat-history hit from the repository to a record row, then keeps only the first
     * two and marks the second as footer when more hits existed.
     */
    private suspend fun queryRecord(context: Context, keyword: String, param: String): ArrayList<GlobalSearchBean> {
        AppTrackUtil.trackOperatingLog(
                ChainTreeMap<String, String>().puts("operatingId", "search-im-record-001")
                        .puts("operatingTitle", "queryRecord-搜索聊天消息-开始")
                        .puts("keyword", "keyword:[${keyword}]")
                        .puts("searchId", "searchId:[${param}]")
        )
        val id = MessageRepository.getInstance(context)
        val result = id.globalSearchChatHistory(keyword)
        var aaa = ArrayList<GlobalSearchBean>()
        for (bean in result) {
            val result1 = GlobalSearchBean()
            result1.type = 2
            // Rows with an empty groupId take userAvatar; all others take messageAvatar.
            result1.avatar = if (TextUtils.isEmpty(bean.groupId)) bean.userAvatar else bean.messageAvatar
            result1.name = bean.chat_name
            result1.groupAvatarType = bean.groupAvatarType.toString()
            result1.phone = bean.phone
            result1.real_phone = bean.real_phone
            result1.groupId = bean.groupId
            result1.conversationId = bean.conversationId
            result1.record = bean.count
            // Only the first mapped row becomes the header, because the list is empty just before
            // it is added.
            result1.isHeader = aaa.size == 0//第一条
            aaa.add(result1)
        }
        // With three or more hits, the list is cut to indices 0 and 1 and the second row becomes
        // the footer. With two or fewer, no footer is set.
        if (aaa.size > 2) {
            aaa = aaa.slice(0..1) as ArrayList<GlobalSearchBean>
            aaa[aaa.size - 1].isFooter = true
        }
        AppTrackUtil.trackOperatingLog(
                ChainTreeMap<String, String>().puts("operatingId", "search-im-record-002")
                        .puts("operatingTitle", "queryRecord-搜索聊天消息-结束")
                        .puts("keyword", "keyword:[${keyword}]")
                        .puts("searchId", "searchId:[${param}]")
                        .puts("result", "count:[${aaa.size}]")
        )
        return aaa
    }
}
