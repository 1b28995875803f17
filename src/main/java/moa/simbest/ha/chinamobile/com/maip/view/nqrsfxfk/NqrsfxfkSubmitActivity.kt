/*
 * Approval screen for a risk-management workflow: it loads the decisions available for a form,
 * shows the non-copy ones as options, asks the server for candidate handlers of the chosen
 * decision, and submits the decision with its next handlers and optional copy recipients. loadData
 * fills serverOpnionData and options, and may keep a copy decision in copyBean. canSelectOption
 * and onOptionSelected run as the user picks an option. The copy footer leads through
 * hasEmptySelection to onMutiPeopleSelected, which fills copyUserNames. submitOpinion reads
 * copyBean, copyUserNames, param and mapParam, and each isTwoStep check changes which parts of the
 * body are sent.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding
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
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NqrsfxfkSubmitActivity : NewBaseSubmitActivity<NCPeopleAll>() {
    /**
     * Form values passed through unchanged as flowParam.formData when present.
     */
    private var mapParam: HashMap<String, Any>? = null
    // set when the filter string ends with "2"
    private var isTwoStep = false

    private lateinit var moduleCode: String
    private lateinit var param: HashMap<String, Any>
    /**
     * Non-copy decisions in server order, appended together with options so that a position in one
     * matches the same position in the other.
     */
    private lateinit var serverOpnionData: ArrayList<NCOpnionBean>
    /**
     * Copy recipients as comma-separated "username-name" pairs; reset to empty whenever the copy
     * selector is opened.
     */
    private var copyUserNames: String? = null
    /**
     * In single-step mode, the last decision whose name starts with "copy"; in two-step mode, the
     * decision picked in onOptionSelected.
     */
    private var copyBean: NCOpnionBean? = null


    override fun initFromIntent(intent: Intent) {
        // Both the request key-value map and, in submitOpinion, the map that receives outcome
        // fields, so it is mutated across calls.
        param = intent.getSerializableExtra("param") as HashMap<String, Any>
        moduleCode = intent.getStringExtra("appCode") ?: ""
        mapParam = intent.getSerializableExtra("mapP") as HashMap<String, Any>?
        isTwoStep = if (filterStr != null) filterStr.endsWith("2") else false
    }

    override fun loadData() {
        showDefaultLoading()
        val map = HashMap<String, Any>()
        map.put("appCode", moduleCode)
        map.put("kv", param)
        subscription = ApiClient.getTokenApi().getMMOpnion("decisionAndUser\$api\$getDecisions", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    showContent()
                    serverOpnionData = ArrayList()
                    result.data.forEach { bean ->
                        bean.toH()
                        // Copy decisions never become options; in two-step mode they are dropped,
                        // because copyBean is taken from the selected option instead.
                        if (bean.decisionName.startsWith("copy")) {
                            if (!isTwoStep) {
                                copyBean = bean
                            }
                        } else {
                            serverOpnionData.add(bean)
                            var optionModel = OptionModel()
                            optionModel.title = bean.decisionName
                            optionModel.instId = bean.decisionId
                            optionModel.paramStr1 = bean.opinion
                            var decisionConfig = bean.decisionConfig
                            // Marks the option as needing copy recipients when its raw config text
                            // contains "copy" anywhere, which drives the footer and the copy part
                            // of submitOpinion.
                            optionModel.booleanParam = decisionConfig.contains("copy")
                            options.add(optionModel)
                        }
                    }

                    adapter.notifyDataSetChanged()
                }, { e ->
                    handleLoadError(e)
                })
    }


    override fun onOptionSelected(item: OptionModel) {
        if (isTwoStep) {
            // finishBack() is used as a position in serverOpnionData, which lines up with options
            // only because loadData appends to both lists in the same order.
            copyBean = serverOpnionData.get(finishBack())
        }
        setOpinionText(item.paramStr1)

        var map = HashMap<String, Any>()
        map.put("appCode", moduleCode)
        map.put("kv", param)
        map.put("jsonName", "appDecision")
        map.put("appDecision", serverOpnionData.get(finishBack()))
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser\$api\$getOrgAndUser", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first result item is used to build the selector.
                    showPeopleSelector(it.data[0])
                }, { e ->
                    handleSubmitError(e)
                })
    }


    /**
     * Fetches candidate copy recipients for copyBean and opens the selector for them. copyBean may
     * be null here when no copy decision was loaded, which the nullable map value allows.
     */
    private fun hasEmptySelection() {
        showDefaultLoading()
        val map = HashMap<String, Any?>()
        map.put("appCode", moduleCode)
        map.put("kv", param)
        map.put("jsonName", "appDecision")
        map.put("appDecision", copyBean)
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser\$api\$getOrgAndUser", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clears the previous copy choice before the new selection arrives.
                    copyUserNames = ""
                    openPeopleSelector(it.data.get(0))
                }, { e ->
                    handleSubmitError(e)
                })
    }

    override fun canSelectOption(item: OptionModel): Boolean {
        // The copy footer appears only for options that need copy recipients and only in
        // single-step mode, since two-step mode takes copy users from the main selection.
        binding.footerLayout.visibility = if (item.booleanParam && !isTwoStep) View.VISIBLE else View.GONE
        binding.scmText.text = "选择抄送人员："
        // The listener is replaced on every call, so only one handler is active.
        binding.footerLayout.setOnClickListener {
            hasEmptySelection()
        }
        return super.canSelectOption(item)
    }

    override fun onMutiPeopleSelected(map: HashMap<*, *>?, list: ArrayList<*>?) {
        var sb = StringBuffer()
        // Builds two strings in one pass: the display text from names, and sb with
        // "username-name," pairs. For users a/Ann and b/Bob, sb holds "a-Ann,b-Bob," and
        // copyUserNames becomes "a-Ann,b-Bob".
        var text = CommonUtils.joinPeopleNames(map as HashMap<String, *>?, list) { selectPeopleModel ->
            sb.append(selectPeopleModel.username + "-" + selectPeopleModel.name + ",")
            selectPeopleModel.name + ","
        }
        // With no selected people copyUserNames keeps its previous value, the empty string after
        // hasEmptySelection.
        if (sb.length > 0) {
            copyUserNames = sb.substring(0, sb.length - 1)
        }
        binding.scmText.text = "选择抄送人员：\n$text"
    }

    override fun toSections(result: NCPeopleAll): ArrayList<Section> {
        return buildSections(result)
    }

    override fun isSingleSelect(result: NCPeopleAll): Boolean {
        return result.singleSel
    }

    override fun isMultiStepOption(item: OptionModel): Boolean {
        return item.booleanParam2
    }

    override fun submitOpinion(message: String?, model: OptionModel) {
        submitBiEvent("审批", moduleCode, param.get("formId").toString())
        if (copyBean != null) {
            var gson = Gson()
            var decisionConfig: List<DecisionConfigBean> = gson.fromJson(copyBean!!.decisionConfig, object : TypeToken<List<DecisionConfigBean?>?>() {}.type)
            decisionConfig.find {
                "copy".equals(it?.typeValue)
            }
        }

        val bean = SubmitBodyBean()
        bean.flowParam = SubmitBodyBean.FlowParamBean()
        // In two-step mode the body carries no message and no next handler; only the copy part and
        // outcome fields go out.
        if (!isTwoStep) {
            bean.flowParam.message = message
        }
        if (mapParam != null) {
            bean.flowParam.formData = mapParam
        }

        bean.flowParam.nextUserName = ArrayList()

        val submitUser = SubmitBodyBean.SubmitUser()
        submitUser.group = model.min_actor
        submitUser.display = "user"
        // A multi-step option sends an empty user value; otherwise selected usernames are each
        // followed by a comma.
        submitUser.value = if (model.booleanParam2) "" else CommonUtils.joinPeopleNames(selectedPeople, getSections()) { model -> model.username + "," }

        if (!isTwoStep) {
            bean.flowParam.nextUserName.add(submitUser)
        }

        //如果需要抄送人员
        if (model.booleanParam) {

            bean.flowParam.copyMessage = copyBean?.opinion

            bean.flowParam.copyNextUserNames = ArrayList()

            // In two-step mode the main people selection is the copy list, so copyUserNames is
            // rebuilt from it in the same "username-name" form used by onMutiPeopleSelected.
            if (isTwoStep) {
                val sb = StringBuffer()
                CommonUtils.joinPeopleNames(selectedPeople, getSections()) { selectPeopleModel ->
                    sb.append(selectPeopleModel.username + "-" + selectPeopleModel.name + ",")
                    selectPeopleModel.username + ","
                }
                if (sb.length > 0) {
                    copyUserNames = sb.substring(0, sb.length - 1)
                }
            }

            val copyUser = SubmitBodyBean.SubmitUser()
            copyUser.value = copyUserNames
            copyUser.group = model.min_actor
            copyUser.display = "user"

            bean.flowParam.copyNextUserNames.add(copyUser)
        }

        if (isTwoStep) {
            // Two-step submissions send an empty work item id.
            param.put("workItemId", "")
        }
        // The chosen decision id becomes the outcome; these keys stay in param for any later
        // submit.
        param.put("outcome", model.instId)
        param.put("outcomeName", message.toString())
        val map = HashMap<String, Any>()
        map.put("kv", param)
        map.put("appCode", moduleCode!!)
        map.put("jsonName", "bodyParam")
        map.put("bodyParam", bean)
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(getSubmitProcessApi(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    finishWithBroadcast()
                }, { e ->
                    handleSubmitError(e)
                })

    }

    private fun getSubmitProcessApi(): String {
        // Picks the endpoint by processType: "U" uses the custom-form API, "H", "X" and "V" use
        // the main API, and every other value goes to the measures API, including a missing key,
        // whose toString() gives "null".
        return when (param.get("processType").toString()) {
            "U" -> {
                "riskManageCustomForm\$api\$startSubmitProcessRisk"
            }
            "H", "X", "V" -> {
                "riskManageMain\$api\$startSubmitProcessRisk"
            }

            else -> {
                "riskMeasuresMain\$api\$startSubmitProcessRisk"
            }
        }
    }
}
