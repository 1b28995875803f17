/*
 * Runs an approval submit screen in three steps. loadData fetches the module's decisions and
 * splits them into selectable options and an optional copy decision. Picking an option fetches
 * that decision's people, and submitOpinion builds a SubmitBodyBean and posts it. Each endpoint
 * URL is taken from the asset JsonConfig first, then from kvMap, then from a fixed default. kvMap,
 * serverOpinionData, copyOpinion and selectedUserNames carry state between the steps. When
 * isDaiYue is set, the server's copy decision is ignored and the chosen option becomes the copy
 * decision, and message and next users are left out of the body.
 */
package moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity
import moa.simbest.ha.chinamobile.com.maip.ext.JsonConfig
import moa.simbest.ha.chinamobile.com.maip.ext.getJsonFromAsset
import moa.simbest.ha.chinamobile.com.maip.ext.hasItem
import moa.simbest.ha.chinamobile.com.maip.model.Section
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils

class NormalSubmitActivity : NewBaseSubmitActivity<NCPeopleAll>() {
    override fun getSections(any: NCPeopleAll?): ArrayList<Section> {
        return buildPeopleSections(any!!)
    }

    override fun isSingleSelectable(data: NCPeopleAll?): Boolean {
        return isSingleSelect(data)
    }

    override fun initFromIntent(intent: Intent) {
        // The cast is non-null, so the "kvMap" extra must be present or this line throws.
        kvMap = intent.getSerializableExtra("kvMap") as HashMap<String, Any?>
        moduleCode = intent.getStringExtra("appCode") ?: ""
        stringParam = intent.getStringExtra("stringParam")
        // A nullable cast, so a missing "formData" extra leaves formData null and it is then left
        // out of the submit body.
        formData = intent.getSerializableExtra("formData") as HashMap<String, Any?>?
        isDaiYue =
            intent.getBooleanExtra("isDaiYue", filterStr != null && filterStr.endsWith("2"))

        // The config is read from the asset keyed by moduleCode, and it drives the three URL
        // helpers at the end of the class.
        jsonConfig = activity.getJsonFromAsset(moduleCode)
    }

    private lateinit var kvMap: HashMap<String, Any?>
    private lateinit var moduleCode: String // 应用标识
    private var stringParam: String? = null // 特殊标识，提交时据此校验对应意见字段
    private var formData: HashMap<String, Any?>? = null // 表单数据，提交时放入 flowParam.formData
    private var isDaiYue = false // 由 intent 传入，缺省时看 filterStr 是否以 2 结尾
    private var jsonConfig: JsonConfig? = null // 从 assets 读取的动态配置

    override fun loadData() {
        showDefaultLoading()
        val map = HashMap<String, Any?>()
        map["appCode"] = moduleCode
        map["kv"] = kvMap
        // Posts appCode and kv to the decision-list URL that showFilterDialog() resolves.
        subscription = ApiClient.getTokenApi().getMMOpnion(showFilterDialog(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ncResult ->
                    showContent()
                    // The list is rebuilt on every load; being lateinit, it must be filled here
                    // before onOptionSelected indexes into it.
                    serverOpinionData = arrayListOf()
                    for (bean in ncResult.data) {
                        bean.toH()
                        val decisionName = bean.decisionName
                        // A decision whose name starts with "copy" never becomes an option. When
                        // isDaiYue is set it is dropped entirely, because onOptionSelected
                        // supplies copyOpinion instead.
                        if (decisionName.startsWith("copy")) {
                            if (!isDaiYue)
                                copyOpinion = bean
                            continue
                        } else {
                            // Beans are added here and to options in the same order, so a position
                            // in options matches the same position in serverOpinionData.
                            serverOpinionData.add(bean)
                        }
                        val model = OptionModel().also {
                            it.logId = bean.id
                            it.title = bean.decisionName
                            it.instId = bean.decisionId
                            it.paramStr1 = bean.opinion
                            val decisionConfig = bean.decisionConfig
                            // A plain substring test on the raw config string. It later decides
                            // whether the copy footer is shown and whether submit fills the copy
                            // fields.
                            it.booleanParam = decisionConfig.contains("copy")
                        }
                        options.add(model)
                    }
                    adapter.notifyDataSetChanged()
                }, { t ->
                    handleLoadError(t)
                }
            )

    }

    private var copyOpinion: NCOpnionBean? = null

    private lateinit var serverOpinionData: ArrayList<NCOpnionBean>

    /**
     * Puts the option's default opinion text into the input, then requests the people for the
     * matching server decision.
     */
    override fun onOptionSelected(item: OptionModel) {
        if (isDaiYue) {
            // In isDaiYue mode the chosen decision itself is used as the copy decision for submit.
            copyOpinion = serverOpinionData[finishBack()]
        }
        setOpinionText(item.paramStr1)
        val map = HashMap<String, Any?>()
        map["appCode"] = moduleCode
        map["kv"] = kvMap
        map["jsonName"] = "appDecision"
        // The whole decision bean is sent under the key named by "jsonName".
        map["appDecision"] = serverOpinionData[finishBack()]

        subscription = ApiClient.getTokenApi().getMMOpnionPeople(applyTheme(), map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An empty people list is passed on as null rather than indexing into it.
                    showPeopleSelector(if (CommonUtils.isListEmpty(it.data)) null else it.data!![0])
                }, { t ->
                    handleSubmitError(t)
                }
            )
    }

    /**
     * Fetches the people for copyOpinion and opens the multi-select whose result arrives in
     * onMutiPeopleSelected.
     */
    private fun hasEmptySelection() {
        showDefaultLoading()
        // 获取抄送人员列表
        val map = HashMap<String, Any?>()
        map["appCode"] = moduleCode
        map["kv"] = kvMap
        map["jsonName"] = "appDecision"
        map["appDecision"] = copyOpinion
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(applyTheme(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Reset first, because onMutiPeopleSelected only writes when someone
                            // is picked; choosing nobody then leaves "" instead of an earlier
                            // pick.
                            selectedUserNames = ""
                            openPeopleSelector(it.data!![0])
                        }, { t ->
                            handleSubmitError(t)
                        }
                )
    }

    override fun canSelectOption(item: OptionModel): Boolean {
        // The copy footer is shown only for an option whose config mentions "copy" and only
        // outside isDaiYue mode, where the main selection serves as the copy list instead.
        binding.footerLayout.visibility = if (!item.booleanParam || isDaiYue) View.GONE else View.VISIBLE
        binding.scmText.text = "选择抄送人员："
        binding.footerLayout.setOnClickListener { hasEmptySelection() }
        return super.canSelectOption(item)
    }

    private var selectedUserNames: String? = null

    override fun onMutiPeopleSelected(
        groupManager: java.util.HashMap<*, *>?,
        selectItems: ArrayList<*>?
    ) {
        // The buffer gathers "username-name," per person for submit, while the lambda's result
        // feeds the on-screen names. For example zs/Zhang and ls/Li give "zs-Zhang,ls-Li" once the
        // trailing comma is cut.
        val buffer = StringBuffer()
        val names = CommonUtils.joinPeopleNames(groupManager as java.util.HashMap<String, *>?, selectItems) {
            buffer.append(it.username + "-" + it.name + ",")
            it.name + ","
        }
        if (buffer.length > 0) {
            selectedUserNames = buffer.substring(0, buffer.length - 1)
        }
        binding.scmText.text = "选择抄送人员：\n" + names
    }

    override fun buildPeopleSections(result: NCPeopleAll): ArrayList<Section> {
        return buildSections(result)
    }

    /**
     * Needs a non-null result; the server's singleSel flag decides single versus multi selection.
     */
    override fun isSingleSelect(result: NCPeopleAll?): Boolean {
        return result!!.singleSel
    }

    override fun isMultiStepOption(item: OptionModel): Boolean {
        return item.booleanParam2
    }

    override fun submitOpinion(paramObject: String?, item: OptionModel) { // paramObject 审批意见，item 选择的审批项
        // This check runs only for module "jjywxxpt", a non-empty stringParam and the decision
        // with logId "jjywxxpt_search_sub002". On failure it shows a message and returns before
        // any request is made.
        if (moduleCode == "jjywxxpt") {
            if (!stringParam.isNullOrEmpty() && item.logId == "jjywxxpt_search_sub002") { // 特定环节提交前校验对应意见字段不能为空
                val params = formData
                if (params != null) {
                    // A missing key or a null value both count as an unfilled field, so null is
                    // kept as null rather than turned into the text "null".
                    if (stringParam == "6812819908579592254" && (!params.containsKey("opinionOne") || TextUtils.isEmpty(params["opinionOne"]?.toString()))) {
                        activity.showMessage("请填写监察意见")
                        hideLoading()
                        return
                    }
                    if (stringParam == "6042321435673167664" && (!params.containsKey("opinionTwo") || TextUtils.isEmpty(
                            params["opinionTwo"]?.toString()
                        ))
                    ) {
                        activity.showMessage("请填写监察意见")
                        hideLoading()
                        return
                    }
                }
            }
        }
        // If "formId" is missing, toString() sends the text "null".
        submitBiEvent("审批", moduleCode, (kvMap["formId"].toString()))
        var copyPeople = ""
        if (copyOpinion != null) {
            // decisionConfig is parsed as a JSON list. When several entries have typeValue "copy",
            // the last one's includeValue wins.
            val list2: List<DecisionConfigBean> = Gson().fromJson(
                copyOpinion!!.decisionConfig,
                object : TypeToken<List<DecisionConfigBean?>?>() {}.type
            )
            for (configBean in list2) {
                if ("copy" == configBean.typeValue) {
                    copyPeople = configBean.includeValue
                }
            }
        }
        val bodyBean = SubmitBodyBean()
        bodyBean.flowParam = SubmitBodyBean.FlowParamBean()
        // In isDaiYue mode no message is sent and nextUserName stays an empty list.
        if (!isDaiYue)
            bodyBean.flowParam.message = paramObject

        if (formData != null)
            bodyBean.flowParam.formData = formData


        bodyBean.flowParam.nextUserName = ArrayList()
        val nextUserNamesBean =
            SubmitBodyBean.SubmitUser()

        nextUserNamesBean.group = item.min_actor
        nextUserNamesBean.display = "user"
        // A multi-step option sends an empty user value; otherwise the usernames of the current
        // selection are joined through getSections().
        nextUserNamesBean.value = if (item.booleanParam2) {
            ""
        } else CommonUtils.joinPeopleNames(selectedPeople, getSections()) {
            it.username + ","
        }
        if (!isDaiYue)
            bodyBean.flowParam.nextUserName.add(nextUserNamesBean)
        // The copy fields are filled only for options flagged with "copy" in their config.
        if (item.booleanParam) {
            bodyBean.flowParam.copyMessage = copyOpinion?.opinion
            bodyBean.flowParam.copyNextUserNames = ArrayList()

            // isDaiYue 时按当前选择重新拼接抄送人员
            if (isDaiYue) {
                // In isDaiYue mode the footer is hidden, so the main people selection is reused as
                // the copy list, formatted like onMutiPeopleSelected as "username-name".
                val buffer = StringBuffer()
                CommonUtils.joinPeopleNames(selectedPeople, getSections()) {
                    buffer.append(it.username + "-" + it.name + ",")
                    it.username + ","
                }
                if (buffer.length > 0) {
                    selectedUserNames = buffer.substring(0, buffer.length - 1)
                }
            }

            val copyUserNames =
                SubmitBodyBean.SubmitUser()
            copyUserNames.value = selectedUserNames
            copyUserNames.group = item.min_actor
            copyUserNames.display = "user"
            bodyBean.flowParam.copyNextUserNames.add(copyUserNames)
            // copyLocation is set only when the copy config named an includeValue; otherwise any
            // earlier kvMap value stays.
            if (!TextUtils.isEmpty(copyPeople))
                kvMap["copyLocation"] = copyPeople
        }
        // A null paramObject becomes the text "null" here and in kvMap["outcomeName"].
        bodyBean.flowParam.outcomeName = paramObject.toString()
        bodyBean.flowParam.decisionId = item.instId


        // isDaiYue 时清空 workItemId
        if (isDaiYue)
            kvMap["workItemId"] = ""
        // kvMap is changed in place, so these keys remain in it if submit is retried.
        kvMap["outcome"] = item.instId
        kvMap["outcomeName"] = paramObject.toString()

        val map = HashMap<String, Any?>()
        map["kv"] = kvMap
        map["appCode"] = moduleCode
        map["jsonName"] = "bodyParam"
        map["bodyParam"] = bodyBean

        /**
         * 提交请求使用 60 的超时参数
         */
        subscription = ApiClient.createPlainTokenApi(60).subimitMM(submitUrl(), map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The activity ends only after a successful submit; errors go to
                    // handleSubmitError and the screen stays open.
                    finishWithBroadcast()
                }, { t ->
                    handleSubmitError(t)
                }
            )

    }

    /**
     * 提交地址：
     * 优先取 jsonConfig 中的 submitUrl
     * 其次取 kvMap 中的 submitUrl
     * 否则使用默认值 applicationForm\$api\$startSubmitProcess
     */
    private fun submitUrl(): String? {
        // Copied to a local val so the null checks smart-cast; the property itself is a var.
        val jsonConfig = jsonConfig
        if (jsonConfig == null || jsonConfig.submit == null || jsonConfig.submit.submitUrl.isNullOrEmpty()) {
            // The cast lets hasItem, which takes a Map<String, Any>, be called on the
            // nullable-valued map.
            return if ((kvMap as Map<String, Any>).hasItem("submitUrl")) {
                kvMap["submitUrl"].toString()
            } else "applicationForm\$api\$startSubmitProcess"
        }
        return jsonConfig.submit.submitUrl
    }

    /**
     * 审批意见地址：
     * 优先取 jsonConfig 中的 optionUrl
     * 其次取 kvMap 中的 decisionsUrl
     * 否则使用默认值 decisionAndUser\$api\$getDecisions
     */
    private fun showFilterDialog(): String? {
        // Used only by loadData. The fallback order matches submitUrl but reads the "decisionsUrl"
        // key.
        val jsonConfig = jsonConfig
        if (jsonConfig == null || jsonConfig.submit == null || jsonConfig.submit.optionUrl.isNullOrEmpty()) {
            return if ((kvMap as Map<String, Any>).hasItem("decisionsUrl")) {
                kvMap["decisionsUrl"].toString()
            } else "decisionAndUser\$api\$getDecisions"
        }
        return jsonConfig.submit.optionUrl
    }

    /**
     * 人员地址：
     * 优先取 jsonConfig 中的 personUrl
     * 其次取 kvMap 中的 orgAndUserUrl
     * 否则使用默认值 decisionAndUser\$api\$getOrgAndUser
     */
    private fun applyTheme(): String? {
        // Shared by onOptionSelected and hasEmptySelection, so option people and copy people come
        // from the same endpoint.
        val jsonConfig = jsonConfig
        if (jsonConfig == null || jsonConfig.submit == null || jsonConfig.submit.personUrl.isNullOrEmpty()) {
            return if ((kvMap as Map<String, Any>).hasItem("orgAndUserUrl")) {
                kvMap["orgAndUserUrl"].toString()
            } else "decisionAndUser\$api\$getOrgAndUser"
        }
        return jsonConfig.submit.personUrl
    }
}
