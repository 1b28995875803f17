/*
 * Sends the app's message, config, visit-record, clear and token requests as OkGo POSTs to
 * IMApi.APP_DOMAIN plus a path held in this object. Each call makes a fresh Gson, sets the token
 * header from ToolUtils.myToken(), usually serializes the caller's map and passes the JSON through
 * IMApi.rsaEncode as the body, then executes with a callback class paired with a TypeToken
 * subclass so the reply is parsed into the matching bean. Results reach the caller only through
 * the IMApi.OnApiResponse listener; none of these methods return a value.
 */
package com.zj.mobile.bingo.network

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.ta.utdid2.android.utils.AESUtils
import com.zj.mobile.message.bean.AppWebContainerAbilityBean
import com.zj.mobile.message.bean.AppletsVisitRecordsBean
import com.zj.mobile.message.bean.MsgConvententConfigBean
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.bean.StringListBean
import com.zj.mobile.message.bean.TestAppTokenBean
import com.zj.mobile.message.bean.TreatMsgConvenientBean
import com.zj.mobile.message.utils.ToolUtils

object IMApi2 {
    /**
     * Paths are relative: each request builds its URL as IMApi.APP_DOMAIN + path by plain
     * concatenation, adding no separator.
     */
    val GET_MSG_CONVENTENT_CONFIG_API = "interface/v1/api/userOwnConfig/getConfig"
    val EDIT_MSG_CONVENTENT_CONFIG_API = "interface/v1/api/userOwnConfig/updateUserOwnConfig"
    /**
     * Paths declared var can be reassigned from elsewhere; each method reads the path when it
     * builds the request, so a change affects only later calls.
     */
    var ADD_PROCESSING_MSG_API = "interface/v1/api/msgThroughTrain/saveProcessingMsg"
    var GET_SELECT_TREAT_MSG_LIST_API = "interface/v1/api/msgThroughTrain/selectMsgList"
    var DELETEMSG_TREAT_MSG_API = "interface/v1/api/msgThroughTrain/deleteMsg"
    var WITHDRAW_MSG_DELETE_LATE_API = "interface/v1/api/msgThroughTrain/deleteByMsgId"
    var GET_TREAT_MSG_NUM = "interface/v1/api/msgThroughTrain/getMineProcessingMsgCount"
    var CREAT_GROUP_ANNOUNCEMENT = "interface/v1/api/groupChat/createGroupAnnouncement"
    val PUSH_VISIT_RECORD_KEEP_API = "interface/v1/api/apps/visitRecord/keep"
    var GET_APPLETS_VISITRECORD_LIST = "interface/v1/api/apps/visitRecord/list"
    val GET_TEST_TOKEN = "interface/v1/api/auth/getTestToken"
    val GET_APP_WEB_CONTAINER_ABILITY_NEW = "interface/v1/api/auth/getAppWebContainerAbilityNew"
    val GET_APPS_CLIENT_CLEAR_CONFIG = "interface/v1/api/apps/clientClear/getAppsClientClearConfig"
    val DONE_CLEAR = "interface/v1/api/apps/clientClear/doneClear"

    /**
     * Sends no body, only the token header. A null response throws NullPointerException at
     * response!!, which is evaluated before execute runs, so nothing is sent; every method here
     * behaves the same way.
     */
    fun getConvententConfig(response: IMApi.OnApiResponse<MsgConvententConfigBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_MSG_CONVENTENT_CONFIG_API)
            .headers("token", ToolUtils.myToken())
            .execute(GetConvententConfigCallback(gson, response!!, GetConvententConfigType().type))
    }

    /**
     * The same Gson serializes params and is then given to the callback; mapOf("k" to 1) becomes
     * {"k":1}, which goes through IMApi.rsaEncode and is sent as the body.
     */
    fun updateUserOwnConfig(params: Map<String, Any>, response: IMApi.OnApiResponse<SaveProcessingMsgBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + EDIT_MSG_CONVENTENT_CONFIG_API)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(params)))
            .execute(UpdateUserOwnConfigCallback(gson, response!!, UpdateUserOwnConfigType().type))
    }

    /**
     * Same steps as updateUserOwnConfig, but with its own path and callback; both parse into
     * SaveProcessingMsgBean.
     */
    fun saveProcessingMsg(params: Map<String, Any>, response: IMApi.OnApiResponse<SaveProcessingMsgBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + ADD_PROCESSING_MSG_API)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(params)))
            .execute(SaveProcessingMsgCallback(gson, response!!, SaveProcessingMsgType().type))
    }

    /**
     * The reply is parsed as TreatMsgConvenientBean through SelectTreatMsgListType, not as
     * SaveProcessingMsgBean like the neighbouring message calls.
     */
    fun selectTreatMsgList(params: Map<String, Any>, response: IMApi.OnApiResponse<TreatMsgConvenientBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_SELECT_TREAT_MSG_LIST_API)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(params)))
            .execute(SelectTreatMsgListCallback(gson, response!!, SelectTreatMsgListType().type))
    }

    fun withdrawDeleteProcessingMsg(msgId: String, response: IMApi.OnApiResponse<SaveProcessingMsgBean>?) {
        val gson = Gson()
        // Wraps the id under the single key msgId, so an id "42" is serialized as {"msgId":"42"}
        // before encoding.
        val map = mapOf("msgId" to msgId)
        OkGo.post<String>(IMApi.APP_DOMAIN + WITHDRAW_MSG_DELETE_LATE_API)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(WithdrawDeleteProcessingMsgCallback(gson, response!!, WithdrawDeleteProcessingMsgType().type))
    }

    /**
     * Both branches use the same path and the tag deleteProcessingMsg; they differ only in whether
     * an encoded body is attached and which callback class runs.
     */
    fun deleteProcessingMsg(map: Map<String, Any>?, response: IMApi.OnApiResponse<SaveProcessingMsgBean>?) {
        val gson = Gson()
        if (map == null) {
            // Without a map the request is sent with no body
            OkGo.post<String>(IMApi.APP_DOMAIN + DELETEMSG_TREAT_MSG_API)
                .headers("token", ToolUtils.myToken())
                .execute(DeleteProcessingMsgCallback(gson, response!!, DeleteProcessingMsgType().type))
        } else {
            OkGo.post<String>(IMApi.APP_DOMAIN + DELETEMSG_TREAT_MSG_API)
                .headers("token", ToolUtils.myToken())
                .upJson(IMApi.rsaEncode(gson.toJson(map)))
                .execute(DeleteProcessingMsgWithMapCallback(gson, response!!, DeleteProcessingMsgWithMapType().type))
        }
    }

    /**
     * The body is fixed and takes nothing from the caller: a map with cids set to an empty string,
     * encoded the same way as caller maps.
     */
    fun getMineProcessingMsgCount(response: IMApi.OnApiResponse<SaveProcessingMsgBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_TREAT_MSG_NUM)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(mapOf("cids" to ""))))
            .execute(GetMineProcessingMsgCountCallback(gson, response!!, GetMineProcessingMsgCountType().type))
    }

    /**
     * map may be null: Gson turns null into the text null, which is still encoded and sent. The
     * later map-taking methods share this behaviour.
     */
    fun createGroupAnnouncement(map: Map<String, Any>?, response: IMApi.OnApiResponse<SaveProcessingMsgBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + CREAT_GROUP_ANNOUNCEMENT)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(CreateGroupAnnouncementCallback(gson, response!!, CreateGroupAnnouncementType().type))
    }

    /**
     * Parses into StringBean; the body is handled as in createGroupAnnouncement.
     */
    fun pushVisitRecordKeep(map: Map<String, Any>?, response: IMApi.OnApiResponse<StringBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + PUSH_VISIT_RECORD_KEEP_API)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(PushVisitRecordKeepCallback(gson, response!!, PushVisitRecordKeepType().type))
    }

    /**
     * Like getConvententConfig, it sends only the token header and no body.
     */
    fun getAppletsVisitRecords(response: IMApi.OnApiResponse<AppletsVisitRecordsBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_APPLETS_VISITRECORD_LIST)
            .headers("token", ToolUtils.myToken())
            .execute(GetAppletsVisitRecordsCallback(gson, response!!, GetAppletsVisitRecordsType().type))
    }

    /**
     * Even while asking for a test token it sends the current ToolUtils.myToken() header, like
     * every other call.
     */
    fun getTestToken(map: Map<String, Any>?, response: IMApi.OnApiResponse<TestAppTokenBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_TEST_TOKEN)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(GetTestTokenCallback(gson, response!!, GetTestTokenType().type))
    }

    /**
     * Encodes the map and parses the reply into AppWebContainerAbilityBean.
     */
    fun getAppWebContainerAbility(map: Map<String, Any>?, response: IMApi.OnApiResponse<AppWebContainerAbilityBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_APP_WEB_CONTAINER_ABILITY_NEW)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(GetAppWebContainerAbilityCallback(gson, response!!, GetAppWebContainerAbilityType().type))
    }

    /**
     * Encodes the map and parses the reply into a StringListBean.
     */
    fun getAppsClientClearConfig(map: Map<String, Any>?, response: IMApi.OnApiResponse<StringListBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + GET_APPS_CLIENT_CLEAR_CONFIG)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(GetAppsClientClearConfigCallback(gson, response!!, GetAppsClientClearConfigType().type))
    }

    /**
     * Encodes the map and parses the reply into a StringBean.
     */
    fun doneClear(map: Map<String, Any>?, response: IMApi.OnApiResponse<StringBean>?) {
        val gson = Gson()
        OkGo.post<String>(IMApi.APP_DOMAIN + DONE_CLEAR)
            .headers("token", ToolUtils.myToken())
            .upJson(IMApi.rsaEncode(gson.toJson(map)))
            .execute(DoneClearCallback(gson, response!!, DoneClearType().type))
    }

    fun thirdPartyGetAccessToken(params: Map<String, Any>, valueAes: String, value: String, response: IMApi.OnApiResponse<StringBean>?) {
        // The decrypted value is sent as "sign" next to the given params, in a plain JSON body
        val newValue = AESUtils.decrypt(valueAes, value)
        val newParams = HashMap<String, Any?>()
        newParams["sign"] = newValue
        // putAll runs after sign is set, so a sign key in params replaces the decrypted value;
        // params {sign: "x"} sends sign "x".
        newParams.putAll(params)
        val gson = Gson()
        // The path is written inline without the interface/v1/api prefix the other paths carry,
        // and the body skips IMApi.rsaEncode.
        OkGo.post<String>(IMApi.APP_DOMAIN + "auth/thirdPartyGetAccessToken")
            .headers("token", ToolUtils.myToken())
            .upJson(gson.toJson(newParams))
            .execute(ThirdPartyGetAccessTokenCallback(gson, response!!, ThirdPartyGetAccessTokenType().type))
    }
}
