/*
 * Drives the approval step of a quarterly-results form: it fetches the available decisions, lets
 * the user pick one and its next handlers, and posts the result to a submit process chosen by the
 * form's process type. `loadData` fills `options` and `opinionList` side by side, and keeps any
 * decision named "copy…" apart as `copyBean`. Choosing an option loads that decision's people into
 * the base class's selector. `submitOpinion` then builds a `SubmitBodyBean` from the chosen
 * option, the selected people and the carbon-copy recipients held in `copyNextUsers`. When
 * `filterEnabled` is true, the chosen decision itself is treated as the copy step.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity
import moa.simbest.ha.chinamobile.com.maip.model.Section
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NqrsjdcxSubmitActivity : NewBaseSubmitActivity<NCPeopleAll>() {
    /**
     * True when the base class's `filterStr` ends with "2"; it switches the screen into copy-only
     * handling throughout.
     */
    private var filterEnabled = false
    private lateinit var moduleCode: String
    /**
     * Optional form data from the "mapP" extra, sent as `formData` only when present.
     */
    private var mapParam: HashMap<String, Any>? = null
    private lateinit var formKv: HashMap<String, Any>
    private lateinit var opinionList: ArrayList<NCOpnionBean>
    /**
     * The carbon-copy decision; stays null if no "copy…" decision arrives or `filterEnabled` is
     * set before a selection.
     */
    private var copyBean: NCOpnionBean? = null
    /**
     * Comma-joined "username-name" pairs of copy recipients, filled by the multi-select callback
     * or, in filter mode, at submit.
     */
    private var copyNextUsers: String? = null
    override fun buildSections(t: NCPeopleAll): ArrayList<Section> {
        return parseSections(t)
    }

    override fun isSingleSelect(t: NCPeopleAll): Boolean {
        return t.singleSel
    }

    override fun initFromIntent(intent: Intent) {
        // Mutated later with outcome fields, so the same map goes out in every request.
        formKv = intent.getSerializableExtra("param") as HashMap<String, Any>
        moduleCode = intent.getStringExtra("appCode") ?: ""
        mapParam=intent.getSerializableExtra("mapP") as HashMap<String,Any>?
        filterEnabled=filterStr?.endsWith("2") ?:false
    }

    override fun loadData() {
        showDefaultLoading()
        val map = HashMap<String, Any>()
        map["appCode"] = moduleCode
        map["kv"] = formKv
        subscription = ApiClient.getTokenApi().getMMOpnion("quarterlyResultsForm\$api\$getDecisions", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showContent()
                opinionList = ArrayList()
                // Copy decisions are skipped, so `opinionList` and `options` are appended in the
                // same order and an option index also indexes `opinionList`.
                it.data.forEach { item ->
                    item.toH()
                    // A decision whose name starts with "copy" is the carbon-copy step, not a selectable option
                    if (item.decisionName.startsWith("copy")) {
                        // In filter mode `copyBean` is not taken from the list but set from the
                        // chosen decision in `onOptionSelected`.
                        if(!filterEnabled) copyBean = item
                        return@forEach
                    }
                    opinionList.add(item)
                    options.add(OptionModel().apply {
                        title = item.decisionName
                        instId = item.decisionId
                        paramStr1 = item.opinion
                        // Marks options whose config mentions "copy"; this flag shows the copy
                        // footer and adds copy recipients on submit.
                        booleanParam=item.decisionConfig.contains("copy")
                    }
                    )
                }
                adapter.notifyDataSetChanged()
            }, {
                handleLoadError(it)
            })
    }

    override fun onOptionSelected(option: OptionModel) {
        // In filter mode the selected decision doubles as the copy decision, so the copy message
        // later comes from it.
        if(filterEnabled) copyBean=opinionList[finishBack()]
        setOpinionText(option.paramStr1)
        val map = HashMap<String, Any>()
        map["appCode"] = moduleCode
        map["kv"] = formKv
        map["jsonName"] = "appDecision"

        // Relies on the index alignment from `loadData`; an index past `opinionList` throws.
        map["appDecision"] = opinionList[finishBack()]
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("quarterlyResultsForm\$api\$getOrgAndUser", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the first returned people group is used; an empty list throws here.
                showPeopleSelector(it.data[0])
            }, {
                handleSubmitError(it)
            })

    }

    // Loads the candidates for the carbon-copy decision
    private fun hasEmptySelection(){
        showDefaultLoading()
        // Values are nullable because `copyBean` may still be null when the footer is tapped.
        val map = HashMap<String, Any?>()
        map["appCode"] = moduleCode
        map["kv"] = formKv
        map["jsonName"] = "appDecision"

        map["appDecision"] = copyBean
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("quarterlyResultsForm\$api\$getOrgAndUser", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cleared before opening the selector so a previous copy choice is not resent if
                // nothing is picked now.
                copyNextUsers=""
                openPeopleSelector(it.data[0])
            }, {
                handleSubmitError(it)
            })
    }

    override fun canSelectOption(option: OptionModel): Boolean {
        // The copy footer appears only for copy-enabled options outside filter mode; in filter
        // mode copy recipients come from the main selection.
        binding.footerLayout.visibility=if(option.booleanParam && !filterEnabled) View.VISIBLE else View.GONE
        binding.scmText.text="选择抄送人员："
        binding.footerLayout.setOnClickListener {
            hasEmptySelection()
        }
        return super.canSelectOption(option)
    }

    override fun onMutiPeopleSelected(
        sections: HashMap<*, *>?,
        options: ArrayList<*>?
    ) {
        val sb=StringBuffer()
        val name= CommonUtils.joinPeopleNames(sections as HashMap<String, *>?, options){ peopleModel->
            sb.append(peopleModel.username+"-"+peopleModel.name+",")
            "${peopleModel.name},"
        }
        // Drops the trailing comma, e.g. users u1/A and u2/B give "u1-A,u2-B"; an empty selection
        // leaves the earlier value.
        if(sb.isNotEmpty()) copyNextUsers=sb.toString().substring(0, sb.length - 1)
        binding.scmText.text="选择抄送人员：\n$name"
    }

    override fun isMultiStepOption(option: OptionModel): Boolean {
        return option.booleanParam2
    }

    override fun submitOpinion(opinion: String?, option: OptionModel) {

        submitBiEvent("审批",moduleCode, formKv["formId"].toString())

        if(copyBean != null){
            val copyList = Gson().fromJson<List<DecisionConfigBean>>(copyBean!!.decisionConfig,  object : TypeToken<List<DecisionConfigBean>>() {}.type)
            copyList.forEach {
                when(it.typeValue){
                    "copy"->{

                    }
                }
            }
        }

        val bodyParam = SubmitBodyBean()
        bodyParam.flowParam = SubmitBodyBean.FlowParamBean()
        // In filter mode neither the message nor a next handler is sent, only copy data.
        if(!filterEnabled) bodyParam.flowParam.message = opinion
        mapParam?.let { bodyParam.flowParam.formData = it }
        bodyParam.flowParam.decisionId = option.instId
        bodyParam.flowParam.nextUserName = ArrayList()

        val nextUser = SubmitBodyBean.SubmitUser()
        nextUser.group = option.min_actor
        nextUser.display = "user"
        // Multi-step options send an empty handler value, leaving the handler choice to a later
        // step.
        nextUser.value = if(option.booleanParam2) ""
                        else CommonUtils.joinPeopleNames(selectedPeople,sections){peopleModel->
            "${peopleModel.username},"
        }

        if(!filterEnabled) bodyParam.flowParam.nextUserName.add(nextUser)
        if(option.booleanParam){
            bodyParam.flowParam.copyMessage=copyBean?.opinion
            bodyParam.flowParam.copyNextUserNames =ArrayList()
            // Here the people picked in the main selector are the copy recipients, rebuilt in the
            // same "username-name" format.
            if(filterEnabled){
                val sb=StringBuffer()
                CommonUtils.joinPeopleNames(selectedPeople,sections){peopleModel->
                    sb.append(peopleModel.username+"-"+peopleModel.name+",")
                    "${peopleModel.username},"
                }
                if(sb.isNotEmpty()) copyNextUsers=sb.toString().substring(0, sb.length - 1)
            }
            val copyUser= SubmitBodyBean.SubmitUser()
            copyUser.value=copyNextUsers
            copyUser.group=option.min_actor
            copyUser.display="user"
            bodyParam.flowParam.copyNextUserNames.add(copyUser)
        }
        // In filter mode the work item id is blanked before submitting.
        if (filterEnabled) formKv["workItemId"] = ""
        formKv["outcome"] = option.instId
        // A null opinion becomes the text "null" through the string template.
        formKv["outcomeName"] = "$opinion"

        val map = HashMap<String, Any>()
        map["kv"] = formKv
        map["appCode"] = moduleCode
        map["jsonName"] = "bodyParam"
        bodyParam.flowParam.outcomeName=opinion
        map["bodyParam"] = bodyParam

        subscription = ApiClient.createPlainTokenApi(30)
            .subimitMM(resolveSubmitProcess(), map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The activity closes only after the server accepts the submission; failures stay
                // on screen through `handleSubmitError`.
                finishWithBroadcast()
            }, {
                handleSubmitError(it)
            })
    }

    private fun resolveSubmitProcess(): String{
       val processType = "${formKv["processType"]}"
        // A missing `processType` renders as "null" and falls to the last branch, as does any
        // value other than "K" or "L".
        return if (processType == "K") {
            "quarterlyResultsForm\$api\$startSubmitProcess"
        } else if (processType == "L") {
            "quarterlyResultsFormPmt\$api\$startSubmitProcess"
        } else {
            "quarterlyResultsFormPro\$api\$startSubmitProcess"
        }
    }
}
