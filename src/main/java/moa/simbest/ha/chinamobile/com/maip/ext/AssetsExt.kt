package moa.simbest.ha.chinamobile.com.maip.ext

import android.content.Context
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct
import moa.simbest.ha.chinamobile.com.maip.interf.CallListener
import moa.simbest.ha.chinamobile.com.maip.interf.IndexedItemInfoProvider
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity
import moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk.NormalTodoListFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Any failure (missing asset, read error, malformed JSON) prints the stack trace and returns null,
 * so callers must handle null.
 */
fun Context.getJsonFromAsset(appCode: String): JsonConfig? {
    try {
        val inputStream = assets.open("moa/${appCode}.json");
        // The buffer is sized from available(), filled by a single read and decoded as UTF-8.
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        inputStream.close()
        val resultJson = String(bytes, StandardCharsets.UTF_8)
        return Gson().fromJson(resultJson, JsonConfig::class.java)
    }catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun JsonConfig.readTodoConfig(mContext: BaseAct) {
    val list = todoList
    if (list.isNullOrEmpty()) {
        throw Exception("待办列表不可为空")
    } else {
        if (list.size == 1) {
            // 只有一个待办配置时直接打开待办列表页
            val todoItem = list[0]
            val bottomText = todoItem.bottomText
            val tabs = todoItem.tabs.map {
                it.text
            }.toTypedArray()
            // Class.forName resolves detailClass as a fully qualified class name and throws
            // ClassNotFoundException if there is none; the tab texts become the tab titles in list
            // order.
            ListFragTodoActivity.start(mContext, bottomText, tabs, appCode, todoItem.hasCreateMenu,
                todoItem.createMenu.hasCreatePermissionKey, Class.forName(todoItem.detailClass), false, null)
        }
    }
}

/**
 * Titles and subtitles join the row's values for titleKey or subTitleKey with "_", e.g. keys [a,
 * b] on {a=X, b=Y} give "X_Y"; a key missing from the row contributes "null".
 */
fun JTab.setFragment(title: String, index: Int, appCode: String, detailClass: Class<*>): NormalTodoListFragment {
    return NormalTodoListFragment.newInstance(title, index, appCode, url, detailClass,
        object : IndexedItemInfoProvider<HashMap<String, Any?>> {
            override fun getItemTitle(item: HashMap<String, Any?>, position: Int): String {
                val sb = StringBuffer()
                titleKey.forEach {
                    // A null or empty key makes the whole title "" at once, discarding values
                    // already appended.
                    if (it.isNullOrEmpty()) {
                        return ""
                    }
                    sb.append(item[it].toString())
                    sb.append("_")
                }
                // Drops the "_" that follows the last value; an empty key list yields "".
                return if (sb.isEmpty()) "" else sb.substring(0, sb.length - 1).toString()
            }

            override fun getItemSubTitle(item: HashMap<String, Any?>, position: Int): String {
                val sb = StringBuffer()
                subTitleKey.forEach {
                    if (it.isNullOrEmpty()) {
                        return ""
                    }
                    sb.append(item[it].toString())
                    sb.append("_")
                }
                return if (sb.isEmpty()) "" else sb.substring(0, sb.length - 1).toString()
            }

            override fun getItemDate(item: HashMap<String, Any?>, position: Int): String {
                // A row without dateKey passes the text "null" to normalizeDateTime.
                return DateUtils2.normalizeDateTime(item[dateKey].toString())
            }
        })
}

/**
 * The loading indicator is hidden on both the success and error paths; the encrypted user id is
 * sent as both currentUserCode and username.
 */
fun BaseAct.getWebTicket(clientId: String, callback: CallListener?) {
    showDefaultLoading()
    val map = mapOf(
        "appCode" to "uua",
        "kv" to mapOf(
            "currentUserCode" to AppState.getEncryptedUserId(),
            "username" to AppState.getEncryptedUserId(),
            "source" to "MOBILE",
            "targetClientId" to clientId
        )
    )
    // The ${'$'} escapes put literal dollar signs into the path: uniuser$getTicketMoa$api.
    ApiClient.getTokenApi().getTicketMoa("uniuser${'$'}getTicketMoa${'$'}api",map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            hideLoading()
            // data is cast to String, so a non-string payload throws ClassCastException here.
            callback?.onCall(it.data as String)
        }, {
            hideLoading()
            APIException.handleException(this, it)
        })
}
