/*
 * Searches contacts through an API and, for forwarding, the caller's group list, then merges both
 * into the shared list of string maps that the adapter shows. getSearchResults runs on the main
 * dispatcher. It saves entries flagged "true" and clears the list, then runs searchContacts and
 * searchGroup at the same time on the IO dispatcher. Each of those wraps a callback or a blocking
 * lookup in suspendCoroutine. Results are kept only if the searched name still equals keyword, so
 * callers set keyword before each search. In forward mode every merged entry's flag is then
 * recomputed from PendingMessageManager's pending items.
 */
package com.zj.mobile.message.utils

import android.app.Activity
import android.text.TextUtils
import com.privatia.imsdk.data.group.GroupBean
import com.privatia.imsdk.data.group.GroupListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zj.mobile.ApiCallback
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.activity.SelectForwardActivity
import com.zj.mobile.message.adapter.SelectContactsAdapter
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.ContactPersonList
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.other.PendingMessageManager
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * listener receives true only when the finished search still matched keyword.
 */
class SearchContactsAsync(val activity: Activity, val listener: (Boolean) -> Unit) {
    /**
     * Only read inside this class. A search's results are added only if its name equals this value
     * when both searches finish.
     */
    var keyword = ""

    fun getSearchResults(
        mAdapter: SelectContactsAdapter,
        orgCode: String,
        name: String,
        mUserList: ArrayList<ContactPersonInfo.DataBean>,
        mMessageSearchContactsRefresh: SmartRefreshLayout,
        mDates: ArrayList<Map<String, String>>,
        isShow: String,
        isAddFriend: Boolean,
        isLookup: Boolean,
        mHeadDates: ArrayList<Map<String, String>>,
        groupListBean: GroupListBean?,
        searchGroup: Boolean,
        fromForward: Boolean
    ) {
        // A new scope is created for each call and never cancelled, so overlapping searches all
        // run to the end. The keyword check below is what drops the stale ones.
        CoroutineScope(Dispatchers.Main).launch {
            mAdapter.setKeyword(name)
            val selects = ArrayList<Map<String, String>>()
            // Selected entries are saved before the list is cleared, so searchContacts can flag
            // new results that match them by mobile and name.
            if (mDates.isNotEmpty()) {
                for (date in mDates) {
                    if (TextUtils.equals("true", date["flag"])) {
                        selects.add(date)
                    }
                }
                mDates.clear()
            }
            // orgCode is passed as "" here, so searchContacts never adds an orgCode filter to the
            // query.
            val contactsResult =
                async(Dispatchers.IO) { searchContacts("", name, mUserList, mMessageSearchContactsRefresh, selects, isShow, isAddFriend, isLookup, fromForward, mHeadDates) }
            val groupResult =
                async(Dispatchers.IO) { searchGroup(groupListBean, name, isShow) }
            // Neither search throws on API failure: a failed contact query resumes with an empty
            // list.
            val contactsList = contactsResult.await()
            val groupList = groupResult.await()
            // For example, the user types "ab" and then "abc", which sets keyword to "abc". When
            // the "ab" search finishes, nothing is added and the listener gets false.
            if (name == this@SearchContactsAsync.keyword) {
                mDates.addAll(contactsList)
                // Groups go after contacts and only when searchGroup is set. searchGroup itself
                // returns nothing unless the intent carries a forward list.
                if (searchGroup) {
                    mDates.addAll(groupList)
                }
            }
            if (fromForward && mDates.isNotEmpty()) {
                // Mark entries that are already chosen for forwarding
                for (date in mDates) {
                    // The cast holds for entries built by the two searches, because both build
                    // HashMaps.
                    var datesMap: MutableMap<String, String> = date as MutableMap<String, String>
                    datesMap["flag"] = "false"
                    val selectList = PendingMessageManager.getInstance().getItems()
                    for (selectMap in selectList) {
                        // Group entries, marked by groupId, match pending items by conversationId.
                        // Contacts match by mobile, so a contact without a mobile always stays
                        // "false".
                        if (datesMap.containsKey("groupId")) {
                            if (TextUtils.equals(datesMap["conversationId"], selectMap["conversationId"])) {
                                datesMap["flag"] = "true"
                            }
                        } else {
                            if (datesMap["mobile"] != null && TextUtils.equals(datesMap["mobile"], selectMap["mobile"])) {
                                datesMap["flag"] = "true"
                            }
                        }
                    }

                }
            }
            // Only a current search refreshes the adapter, but the listener is invoked every time,
            // so callers can, for example, stop a loading state.
            withContext(Dispatchers.Main) {
                if (name == this@SearchContactsAsync.keyword) {
                    mAdapter.notifyDataSetChanged()
                }
                listener.invoke(name == this@SearchContactsAsync.keyword)
            }
        }
    }

    /**
     * Sends a page 1, size 5 query and resumes with at most three display maps. The callback's
     * success or failed method is what resumes the coroutine.
     */
    private suspend fun searchContacts(
        orgCode: String,
        name: String,
        mUserList: ArrayList<ContactPersonInfo.DataBean>,
        mMessageSearchContactsRefresh: SmartRefreshLayout,
        selects: ArrayList<Map<String, String>>,
        isShow: String,
        isAddFriend: Boolean,
        isLookup: Boolean,
        forward: Boolean,
        mHeadDates: ArrayList<Map<String, String>>
    ) = suspendCoroutine { cont ->
        val map = TreeMap<String?, Any>()
        // notIsEmpty guards the key, so an empty orgCode sends no org filter.
        if (ToolsUtils.notIsEmpty(orgCode)) {
            map["orgCode"] = orgCode
        }
        map["staffName"] = name //查询名
        // Five rows are requested but at most three are shown. The extra rows only signal that
        // more results exist.
        map["pageNum"] = 1
        map["pageSize"] = 5
        val callback = object : ApiCallback<ContactPersonList> {
            override fun success(contactPersonList: ContactPersonList) {
                val contactsList = ArrayList<Map<String, String>>()
                val list = contactPersonList.result?.rows
                if (list != null && list.isNotEmpty()) {
                    // Load more is enabled only when the intent has no forward list. An empty
                    // result skips this block and leaves the refresh layout and mUserList
                    // unchanged.
                    mMessageSearchContactsRefresh.setEnableLoadMore(!SelectForwardActivity.hasForwardList(activity.intent))
                    // mUserList is replaced by the whole page, up to five rows, although only the
                    // first three become maps.
                    mUserList.clear()
                    mMessageSearchContactsRefresh.finishRefresh()
                    mUserList.addAll(list)
                    var length = mUserList.size
                    var hasMore = false
                    // For example, 5 rows give length 3 and hasMore true, so row index 2 gets the
                    // footer. 2 rows give two maps and no footer.
                    if (length > 3) {
                        hasMore = true
                        length = 3
                    }
                    for (i in 0 until length) {
                        val info: ContactPersonInfo.DataBean = mUserList[i]
                        val staffCode = info.staffCode
                        val officeName = info.supporterDept
                        val datesMap = HashMap<String, String>()
                        var hasFooter = "false"
                        datesMap["isGroup"] = "false"
                        // Only the first contact row carries the section header.
                        if (i == 0) {
                            datesMap["header"] = "true"
                        } else {
                            datesMap["header"] = "false"
                        }
                        datesMap["type"] = "2"
                        datesMap["show"] = isShow
                        datesMap["flag"] = "false"
                        datesMap["id"] = "${info.id}"
                        datesMap["staffCode"] = staffCode
                        if (ToolsUtils.notIsEmpty(info.preferredMobile)) {
                            datesMap["mobile"] = info.preferredMobile
                        }
                        if (ToolsUtils.notIsEmpty(officeName) && ToolsUtils.notIsEmpty(info.staffName)) {
                            // Add friend, lookup and forward modes show the bare name. Other modes
                            // append the department in full-width brackets.
                            if (isAddFriend || isLookup || forward) {
                                datesMap["name"] = info.staffName
                            } else {
                                // Keeps the text after the first ">": "A>B>C" becomes "B>C". With
                                // no ">", indexOf returns -1 and the whole string is kept.
                                val deptName = officeName.substring(officeName.indexOf(">") + 1)
                                datesMap["name"] = info.staffName + "（" + deptName + "）"
                            }
                        } else if (ToolsUtils.notIsEmpty(info.staffName)) {
                            datesMap["name"] = info.staffName
                        }
                        if (ToolsUtils.notIsEmpty(info.staffName)) {
                            datesMap["real_name"] = info.staffName
                        }
                        // subAvatar takes precedence over staffImage. With neither set, no "photo"
                        // key is added.
                        if (ToolsUtils.notIsEmpty(info.subAvatar)) {
                            datesMap["photo"] = info.subAvatar
                        } else if (ToolsUtils.notIsEmpty(info.staffImage)) {
                            datesMap["photo"] = info.staffImage
                        }
                        if (ToolsUtils.notIsEmpty(info.email)) {
                            datesMap["email"] = info.email
                        }
                        if (ToolsUtils.notIsEmpty(info.showPhoneFlag)) {
                            datesMap["isShowPhone"] = info.showPhoneFlag
                        }
                        if (ToolsUtils.notIsEmpty(info.convertCanChatFlag())) {
                            datesMap["CanChatFlag"] = info.convertCanChatFlag()
                        }
                        if (ToolsUtils.notIsEmpty(info.positionName)) {
                            datesMap["position"] = info.positionName
                        }
                        if (ToolsUtils.notIsEmpty(info.religion)) {
                            datesMap["party"] = info.religion
                        }
                        if (ToolsUtils.notIsEmpty(info.supporterDept)) {
                            datesMap["supporterDept"] = info.supporterDept
                        }
                        if (ToolsUtils.notIsEmpty(info.office)) {
                            datesMap["office"] = info.office
                        }
                        if (ToolsUtils.notIsEmpty(info.orgName)) {
                            datesMap["orgName"] = info.orgName
                        }
                        // Always set, unlike the optional keys above.
                        datesMap["canChat"] = if (info.canChat()) "true" else "false"
                        // A row already present in the header list is shown as selected.
                        if (mHeadDates.isNotEmpty()) {
                            for (dates in mHeadDates) {
                                // An entry without a mobile is never matched against the
                                // header list.
                                if (datesMap["mobile"] != null && TextUtils.equals(dates["mobile"], datesMap["mobile"])) {
                                    datesMap["flag"] = "true"
                                }
                            }
                        }
                        // TextUtils.equals treats two nulls as equal, so a saved entry and a new
                        // row that both lack a mobile match on name alone.
                        for (dates in selects) {
                            if (TextUtils.equals(dates["mobile"], datesMap["mobile"])
                                && TextUtils.equals(dates["name"], datesMap["name"])
                            ) {
                                datesMap["flag"] = "true"
                            }
                        }
                        // The footer goes on the third row only when more than three rows came
                        // back.
                        if (hasMore && i == 2) {
                            hasFooter = "true"
                        }
                        datesMap["footer"] = hasFooter
                        contactsList.add(datesMap)
                    }
                }
                // An empty or null row list resumes with an empty list.
                cont.resume(contactsList)
            }

            // The error message is dropped, and the search behaves as if nothing was found.
            override fun failed(msg: String) {
                cont.resume(ArrayList<Map<String, String>>())
            }
        }
        // The add friend flow uses a different endpoint. Both take the same query map and
        // callback.
        if (isAddFriend) {
            InjectionWrapper.getApiInjection().getContactPersonListByMap(map, callback)
        } else {
            InjectionWrapper.getApiInjection().queryContactPersonsIM_91(map, callback)
        }
    }

    /**
     * Filters the given groups by name on the calling IO thread and builds one map per match, with
     * one database lookup per match.
     */
    private suspend fun searchGroup(
        groupListBean: GroupListBean?,
        name: String,
        isShow: String
    ) = suspendCoroutine { continuation ->
        val messagerepository = MessageRepository.getInstance(activity)
        val datesList = ArrayList<Map<String, String>>()
        val grouts = groupListBean?.groupList
        // Outside forward mode, groups are never searched, whatever the searchGroup flag says.
        if (!SelectForwardActivity.hasForwardList(activity.intent)) {
            continuation.resume(datesList)
            return@suspendCoroutine
        }
        if (grouts != null) {
            val groupsList = ArrayList<GroupBean>()
            for (groupBean in grouts) {
                // Groups with a null name are skipped. Matching is a case-insensitive substring
                // test in the ROOT locale.
                val groupName =
                    groupBean.name?.uppercase(Locale.ROOT) ?: continue
                // The name is trimmed of control characters and spaces. For example, "  team "
                // matches "Dev Team". A blank name becomes "", which matches every named group.
                if (groupName.contains(name.trim { it <= ' ' }.uppercase(Locale.ROOT))) {
                    groupsList.add(groupBean)
                }
            }
            for (i in groupsList.indices) {
                val item: GroupBean = groupsList[i]
                // The stored conversation supplies the avatar type. With no stored row, the type
                // falls back to "0".
                val dbGroupInfoBean = messagerepository.getMessageListByConversationId(item.conversationId)
                val datesMap = HashMap<String, String>()
                datesMap["isGroup"] = "true"
                if (i == 0) {
                    datesMap["header"] = "true"
                } else {
                    datesMap["header"] = "false"
                }
                datesMap["type"] = "2"
                datesMap["show"] = isShow
                datesMap["flag"] = "false"
                // Group rows are always marked chattable, and their flag starts "false" until the
                // forward pass in getSearchResults.
                datesMap["canChat"] = "true"
                datesMap["name"] = item.name
                datesMap["conversationId"] = item.conversationId
                if (dbGroupInfoBean != null) {
                    datesMap["groupAvatarType"] = "${dbGroupInfoBean.groupAvatarType}"
                } else {
                    datesMap["groupAvatarType"] = "0"
                }
                // replace removes every "group:" occurrence, so "group:123" becomes "123".
                datesMap["groupId"] = item.uri.replace("group:", "")
                // Group rows never carry a footer, since the list is not capped at three like
                // contacts.
                datesMap["footer"] = "false"
                datesList.add(datesMap)
            }
        }
        continuation.resume(datesList)
    }
}
