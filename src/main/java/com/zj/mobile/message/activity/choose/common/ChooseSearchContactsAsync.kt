/*
 * Runs a combined contact and group search off the main thread and shows the merged rows in a
 * SearchContactsAdapter. search launches a coroutine on the IO dispatcher that runs searchContacts
 * (a remote paged lookup whose callback is bridged with suspendCoroutine) and searchGroups (a
 * local filter over a GroupListBean) concurrently, then switches to the main thread to update the
 * adapter and notify the listener. The shared searchKeyword decides whether a finished search is
 * still wanted; results whose query no longer matches it are dropped. Each row is a string map
 * whose isGroup, header, footer, flag and invalid keys are derived here, with ContactCache
 * supplying the already-chosen entries.
 */
package com.zj.mobile.message.activity.choose.common

import android.app.Activity
import android.text.TextUtils

import com.privatia.imsdk.data.group.GroupBean
import com.privatia.imsdk.data.group.GroupListBean
import com.zj.mobile.ApiCallback
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.activity.choose.adapter.SearchContactsAdapter
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.ContactPersonList
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.utils.ToolsUtils

import java.util.ArrayList
import java.util.TreeMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * listener receives true when the finished search still matched searchKeyword and its rows
 * replaced the adapter contents, and false when a newer keyword had superseded it.
 */
class ChooseSearchContactsAsync(
    val activity: Activity,
    val listener: (Boolean) -> Unit
) {

    /**
     * The caller must keep this at the latest query text, because every stage compares its own
     * name against it; for example, typing "li" then "lin" makes the "li" search discard its
     * results and report false if it finishes after the keyword changes.
     */
    var searchKeyword = ""

    fun search(
        mAdapter: SearchContactsAdapter,
        orgCode: String,
        name: String,
        mUserList: ArrayList<ContactPersonInfo.DataBean>,
        bean: GroupListBean?,
        showInvalid: Boolean,
        searchGroup: Boolean
    ) {

        // Each call gets a new scope and earlier searches keep running, so the keyword comparisons
        // are what keep stale responses from overwriting newer ones.
        CoroutineScope(Dispatchers.IO).launch {
            mAdapter.setKeyword(name)
            val mResultList = arrayListOf<Map<String, String>>()

            // 联系人搜索不限定组织
            val contactsDeferred = async {
                // An empty orgCode makes searchContacts leave the orgCode key out of the request
                // map.
                searchContacts(
                    "",
                    name,
                    mUserList,
                    showInvalid
                )
            }

            val groupsDeferred = async {
                // This always runs; searchGroups returns an empty list itself when searchGroup is
                // false.
                searchGroups(searchGroup, bean, name)
            }

            // Both lookups have already started, so the await order does not serialize them; a
            // failed contact request yields an empty list rather than an exception, so groups can
            // still be shown.
            val contacts = contactsDeferred.await()
            val groups = groupsDeferred.await()

            if (name == searchKeyword) {
                // Contacts come first, then groups, and each block marks its own first row as
                // header.
                mResultList.addAll(contacts)
                if (searchGroup) mResultList.addAll(groups)
            }

            withContext(Dispatchers.Main) {
                // Checked again on the main thread because the keyword can change while the
                // dispatch is pending; if the earlier check failed, mResultList is empty anyway.
                if (name == searchKeyword) {
                    mAdapter.replaceAll(mResultList)
                }

                listener.invoke(name == searchKeyword)
            }
        }
    }

    /**
     * Sends one request for page 1 with pageSize 5, so at most five matches come back and at most
     * three become rows.
     */
    private suspend fun searchContacts(
        orgCode: String,
        staffName: String,
        mUserList: ArrayList<ContactPersonInfo.DataBean>,
        showInvalid: Boolean
    ): ArrayList<Map<String, String>> = suspendCoroutine { continuation ->
        val map = TreeMap<String, Any>()
        if (ToolsUtils.notIsEmpty(orgCode)) {
            map["orgCode"] = orgCode
        }
        map["staffName"] = staffName
        map["pageNum"] = 1
        map["pageSize"] = 5

        // The callback resumes the continuation exactly once on either branch; on failure the
        // message is dropped and the search shows no contacts.
        InjectionWrapper.getApiInjection().getContactPersonList(map, object : ApiCallback<ContactPersonList> {
            override fun success(contactPersonList: ContactPersonList) {
                val list = arrayListOf<Map<String, String>>()
                if (!contactPersonList.result?.rows.isNullOrEmpty()) {
                    // mUserList is the caller's list, cleared and refilled with every returned row
                    // (up to pageSize 5) while the keyword is still current. An empty result leaves
                    // it as it was.
                    val rows = contactPersonList.result.rows
                    if (staffName == searchKeyword) {
                        mUserList.clear()
                        mUserList.addAll(rows)
                    }

                    // With 5 rows, isShowMore is true and only indexes 0 to 2 are built, the last
                    // one flagged as footer; with 2 rows both are built and neither is a footer.
                    var size = rows.size
                    val isShowMore = size > 3
                    if (isShowMore) {
                        size = 3
                    }

                    for (i in 0 until size) {
                        val bean = rows[i]
                        bean.supporterDept
                        val map = hashMapOf<String, String>()
                        map["isGroup"] = "false"
                        map["header"] = (i == 0).toString()
                        map["type"] = "2"
                        map["flag"] = "false"
                        map["id"] = bean.id.toString()
                        map["orgCode"] = bean.orgCode
                        map["staffCode"] = bean.staffCode
                        map["invalid"] = "false"

                        if (ToolsUtils.notIsEmpty(bean.religion)) {
                            map.put("religion", bean.religion)
                        }

                        if (ToolsUtils.notIsEmpty(bean.preferredMobile)) {
                            map.put("mobile", bean.preferredMobile)
                        }

                        if (ToolsUtils.notIsEmpty(bean.ysxMobile)) {
                            map.put("ysxMobile", bean.ysxMobile)
                        }

                        if (ToolsUtils.notIsEmpty(bean.staffName)) {
                            map.put("name", bean.staffName)
                        }
                        if (ToolsUtils.notIsEmpty(bean.staffName)) {
                            map.put("real_name", bean.staffName)
                        }

                        // photo prefers subAvatar and falls back to staffImage; with both empty
                        // the key is absent.
                        if (ToolsUtils.notIsEmpty(bean.subAvatar)) {
                            map.put("photo", bean.subAvatar)
                        } else if (ToolsUtils.notIsEmpty(bean.staffImage)) {
                            map.put("photo", bean.staffImage)
                        }

                        if (ToolsUtils.notIsEmpty(bean.email)) {
                            map.put("email", bean.email)
                        }

                        if (ToolsUtils.notIsEmpty(bean.showPhoneFlag)) {
                            map.put("isShowPhone", bean.showPhoneFlag)
                        }

                        if (ToolsUtils.notIsEmpty(bean.convertCanChatFlag())) {
                            map.put("CanChatFlag", bean.convertCanChatFlag())
                        }

                        if (ToolsUtils.notIsEmpty(bean.positionName)) {
                            map.put("position", bean.positionName)
                        }

                        if (ToolsUtils.notIsEmpty(bean.religion)) {
                            map.put("party", bean.religion)
                        }
                        if (ToolsUtils.notIsEmpty(bean.supporterDept)) {
                            map.put("supporterDept", bean.supporterDept)
                        }

                        if (ToolsUtils.notIsEmpty(bean.office)) {
                            map.put("office", bean.office)
                        }
                        if (ToolsUtils.notIsEmpty(bean.orgName)) {
                            map.put("orgName", bean.orgName)
                        }

                        if (ToolsUtils.notIsEmpty(bean.vipLevel)) {
                            map.put("vipLevel", bean.vipLevel)
                        }
                        if (ToolsUtils.notIsEmpty(bean.deptCodeLevel)) {
                            map.put("deptCodeLevel", bean.deptCodeLevel)
                        }

                        // canChat is always set, unlike the optional keys above, which appear only
                        // when their source value is non-empty.
                        map["canChat"] = bean.canChat().toString()
                        // A row is marked invalid when a selected contact in the same orgCode has
                        // the same mobile; TextUtils.equals treats two nulls as equal, so a row
                        // without mobile matches a cached entry that also lacks one.
                        if (showInvalid) {
                            for (temp in ContactCache.getInstance().getSelectedContacts(map["orgCode"])) {
                                if (TextUtils.equals(temp["mobile"], map["mobile"]) && TextUtils.equals(
                                        temp["orgCode"],
                                        map["orgCode"]
                                    )
                                ) map["invalid"] = "true"
                            }
                        }

                        // flag marks an already chosen contact: it compares by id when both sides
                        // have one, and otherwise falls back to mobile plus orgCode.
                        for (temp in ContactCache.getInstance().getAllContacts()) {
                            if (TextUtils.isEmpty(temp["id"]) || TextUtils.isEmpty(map["id"])) {
                                if (TextUtils.equals(temp["mobile"], map["mobile"]) && TextUtils.equals(
                                        temp["orgCode"],
                                        map["orgCode"]
                                    )
                                ) map["flag"] = "true"
                            } else {
                                if (TextUtils.equals(temp["id"], map["id"])) map["flag"] = "true"
                            }
                        }
                        // Only index 2 can be the footer, and only when more than three rows came
                        // back.
                        map["footer"] = (isShowMore && i == 2).toString()

                        list.add(map)
                    }
                }
                // A null or empty result resumes with an empty list and leaves mUserList
                // unchanged.
                continuation.resume(list)
            }

            override fun failed(msg: String) {
                continuation.resume(arrayListOf())
            }
        })
    }

    /**
     * Runs entirely in the calling coroutine and resumes before returning, so the suspendCoroutine
     * wrapper only lets it be used with async like searchContacts.
     */
    private suspend fun searchGroups(
        searchGroup: Boolean,
        bean: GroupListBean?,
        keyword: String
    ): ArrayList<Map<String, String>> = suspendCoroutine { continuation ->
        val repository = MessageRepository.getInstance(activity)
        val result = arrayListOf<Map<String, String>>()
        // A null bean or null groupList gives no group rows, the same as searchGroup being false.
        if (searchGroup && bean?.groupList != null) {
            val groupList = arrayListOf<GroupBean>()
            // 群组过滤
            for (temp in bean.groupList) {
                if (temp.name == null) continue
                // Case-insensitive substring match against the trimmed keyword; a blank keyword
                // trims to "" and matches every named group, since contains("") is true.
                if (temp.name.uppercase()
                        .contains(keyword.trim().uppercase())
                ) groupList.add(temp)
            }
            for (i in groupList.indices) {
                val temp = groupList[i]
                // One repository lookup per matching group, all on the IO thread that runs this
                // coroutine.
                val messageList = repository
                    .getMessageListByConversationId(temp.conversationId) // 获取群组头像类型
                val map = hashMapOf<String, String>()
                map["isGroup"] = "true"
                map["header"] = if (i == 0) "true" else "false"
                map["type"] = "2"
                map["flag"] = "false"
                map["canChat"] = "true"
                map["name"] = temp.name
                map["groupMemberCount"] = temp.memberCount.toString()
                map["conversationId"] = temp.conversationId
                if (messageList != null) {
                    map["groupAvatarType"] = messageList.groupAvatarType.toString()
                } else {
                    map["groupAvatarType"] = "0"
                }
                // Every "group:" occurrence is removed, so a uri of "group:123" gives groupId
                // "123".
                val groupId = temp.uri.replace("group:", "")
                map["groupId"] = groupId
                // 已选中的群组打上标记
                val cacheMaps =
                    ContactCache.getInstance().getDirectContacts("group")
                for (cacheMap in cacheMaps) {
                    // Selected groups are matched by conversationId only, not by groupId.
                    if (TextUtils.equals(cacheMap["conversationId"], map["conversationId"])) {
                        map["flag"] = "true"
                    }
                }
                // Unlike contacts, groups are not capped at three and never carry a footer.
                map["footer"] = "false"
                result.add(map)
            }
        }
        continuation.resume(result)
    }

}
