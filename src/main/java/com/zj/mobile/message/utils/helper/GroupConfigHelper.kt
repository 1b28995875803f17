/*
 * Keeps the current group's settings in one shared LiveData and sends setting changes to the
 * server. refreshConfig fetches the whole config and publishes it. Each update method sends a
 * single field, using "1" when selected and "2" otherwise. On success it patches the cached bean
 * in place, re-publishes it, posts an EventBus event and closes the progress dialog it opened. On
 * failure it only closes the dialog and leaves the cache unchanged. clear resets the cache to
 * null.
 */
package com.zj.mobile.message.utils.helper

import androidx.lifecycle.MutableLiveData
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.bean.GroupConfigBean
import com.zj.mobile.message.bean.GroupConfigParam
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.other.CodedArgs
import org.greenrobot.eventbus.EventBus

//群组设置，辅助对象
object GroupConfigHelper {


    /**
     * The single shared copy of the config, observed by screens; it is null before the first
     * successful refresh and after clear.
     */
    val groupConfigLiveData = MutableLiveData<GroupConfigBean?>()
    /**
     * Snapshot read of the current value, which may be null.
     */
    val groupConfig: GroupConfigBean? get() = groupConfigLiveData.value

    //请求接口，并把最新的值赋予 公共变量 ，所知订阅了此公共变量的，会收到重新赋值的推送
    fun refreshConfig(conversationId: String, activity: BaseActivity) {
        //拼出群会话的 SIP 地址
        val convId = "sip:1252000199" + conversationId + "@conference.messaging.example"

        // Only a successful response is published; on failure observers keep whatever value they
        // had before.
        InjectionWrapper.getApiInjection()
            .getGroupConfig(convId, object : ApiCallback<GroupConfigBean> {
                override fun success(bean: GroupConfigBean) {
                    groupConfigLiveData.value = bean
                }

                override fun failed(msg: String) {

                }
            })
    }

    fun updateAvatar(url: String) {
        groupConfigLiveData.value?.result?.let { it.avatarsUrl = url }
        // The bean was mutated in place, so the same object is assigned again to make LiveData
        // dispatch it to observers; if nothing is loaded, the URL is dropped and observers receive
        // null again.
        groupConfigLiveData.value = groupConfigLiveData.value
    }

    fun clear() {
        groupConfigLiveData.value = null
    }


    val groupApply = MutableLiveData<Boolean>()
    //1.可以成员拉人入群
    //2.不可以成员拉人入群
    fun updateApply(conversationId: String, selected: Boolean, activity: BaseActivity) {
        val convId = "sip:1252000199" + conversationId + "@conference.messaging.example"
        // Example: selected=true sends mode "1", which lets members invite others; false sends
        // "2".
        val mode = if (selected) "1" else "2"
        // The dialog is closed in both the success and the failure callback, so it never stays
        // open after a response.
        activity.showProgressDialog()
        // Only the conversation id and this one permission field are filled in the request.
        InjectionWrapper.getApiInjection().updateGroupConfig(GroupConfigParam().apply {
            this.conversationId = convId
            conversationPermission = mode
        }, object : ApiCallback<StringBean> {
            override fun success(bean: StringBean) {
                // The cache is patched only after the server accepts the change, so the local
                // state never shows a value the server rejected.
                groupConfigLiveData.value?.result?.let {
                    it.conversationPermission = mode
                }
                groupConfigLiveData.value = groupConfigLiveData.value
                // Listeners receive the new flag under event code 8000.
                EventBus.getDefault().post(CodedArgs(8000, selected))
                activity.closeProgressDialog()
            }

            override fun failed(msg: String) {
                activity.closeProgressDialog()
            }
        })
    }

    //@全体成员
    fun updateAit(conversationId: String, selected: Boolean, activity: BaseActivity) {
        val convId = "sip:1252000199" + conversationId + "@conference.messaging.example"
        // Same encoding as updateApply: selected gives "1", otherwise "2".
        val aitAll = if (selected) "1" else "2"
        activity.showProgressDialog()
        InjectionWrapper.getApiInjection().updateGroupConfig(GroupConfigParam().apply {
            this.conversationId = convId
            conversationAtAll = aitAll
        }, object : ApiCallback<StringBean> {
            override fun success(bean: StringBean) {
                groupConfigLiveData.value?.result?.let {
                    it.conversationAtAll = aitAll
                }
                groupConfigLiveData.value = groupConfigLiveData.value
                // Listeners receive the new flag under event code 80002.
                EventBus.getDefault().post(CodedArgs(80002, selected))
                activity.closeProgressDialog()
            }

            override fun failed(msg: String) {
                activity.closeProgressDialog()
            }
        })
    }

    //铃声设置
    fun updateRing(conversationId: String, selected: Boolean, activity: BaseActivity) {
        val convId = "sip:1252000199" + conversationId + "@conference.messaging.example"
        val ring = if (selected) "1" else "2"
        activity.showProgressDialog()
        InjectionWrapper.getApiInjection().updateGroupConfig(GroupConfigParam().apply {
            this.conversationId = convId
            conversationRing = ring
        }, object : ApiCallback<StringBean> {
            override fun success(bean: StringBean) {
                groupConfigLiveData.value?.result?.let {
                    it.conversationRing = ring
                }
                groupConfigLiveData.value = groupConfigLiveData.value
                // Unlike the other two updates, here the dialog closes before the event is posted.
                activity.closeProgressDialog()
                EventBus.getDefault().post(CodedArgs(3032, selected))
            }

            override fun failed(msg: String) {
                activity.closeProgressDialog()
            }
        })
    }

    fun getGroupDissolveConfig(groupId: String, activity: BaseActivity) {
    }

    fun addGroupDissolveConfig(
        groupId: String,
        groupOwnerPhone: String,
        time: Long,
        activity: BaseActivity
    ) {
    }

    fun updateGroupDissolveConfig(
        groupId: String,
        groupOwnerPhone: String,
        time: Long,
        activity: BaseActivity
    ) {
    }

    fun deleteGroupDissolveConfig(groupId: String, activity: BaseActivity) {
    }
}
