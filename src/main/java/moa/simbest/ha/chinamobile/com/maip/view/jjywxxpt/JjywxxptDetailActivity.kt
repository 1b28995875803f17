/*
 * Shows and edits one workflow record of the jjywxxpt module, in two layouts: type "A" records get
 * a query form with review and formal-reply sections, and all others get a daily-supervision form
 * whose fields depend on the chosen supervision type. readIntent fills requestParams and
 * pageParams from the "item" extra, or seeds a new record when there is none. requestData zips up
 * to five server calls; calls that do not apply return an empty NCResult, and the loaded record
 * then goes to onDataLoaded. bindData builds the fields through EditUtil, and isUploadPending
 * validates and merges the collected values into data before finishBack hands everything to
 * NormalSubmitActivity. Most decisions read the shared requestParams["location"] step name and the
 * position value.
 */
package moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import cn.valvalio.xtsdk.core.utils.ViewUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.lang.reflect.Type

import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.adapter.CwnkHandlerAdapter
import moa.simbest.ha.chinamobile.com.maip.base.CustomTouchEventActivity
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding
import moa.simbest.ha.chinamobile.com.maip.ext.addBaseLine
import moa.simbest.ha.chinamobile.com.maip.ext.addLine
import moa.simbest.ha.chinamobile.com.maip.ext.hasItem
import moa.simbest.ha.chinamobile.com.maip.ext.queryValue
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel
import moa.simbest.ha.chinamobile.com.maip.model.common.CommonSuggResult
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkCurrentHandlerResult
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult5
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The HashMap<String, Any> type argument is the record type that bindData, getSuggestions and
 * getAttachments receive.
 */
class JjywxxptDetailActivity
    : NewBaseDetailActivity<HashMap<String, Any>>() {
    // Each branch of addFormTypeFields reassigns this field and tvCompareDateEnd to that type's
    // pair of compared time fields; the type "A" layout never assigns them.
    private lateinit var tvCompareDateStart: TextView
    private lateinit var tvCompareDateEnd: TextView
    // Holds the company-name line so a change of supervision type can copy its current text into
    // data before the fields are rebuilt.
    private lateinit var tvCompany: TextView
    // Stays null unless the evaluation section was built at the pro_yw_admin step, and
    // updateTimelyEntry returns early while it is null.
    private var tvTimelyEntry: TextView? = null
    // Comes from the item's "pos" entry and is 0 when that entry is absent. An even value makes
    // the page editable through isFabEnabled, and 2 additionally remaps draft keys and shows the
    // delete menu.
    private var position = 0
    // A non-null value marks a new record; setupScrollListener tests exactly this.
    private var userInfo: BPSUserInfoBean? = null
    // Opinion history from the zipped request; getSuggestions turns it into list rows.
    private var suggs: List<CommonSuggResult>? = null
    // Attachment maps taken from the server detail when it has a "formFiles" key.
    private var formFiles: List<Map<String, Any>>? = null
    // Created in bindData, so addFormFields, collectFormData and anything that calls them must run
    // after the first bind.
    private lateinit var editUtil: EditUtil
    // Used as the appCode in every request and to build the start step name "<moduleCode>.start".
    private lateinit var moduleCode: String

    // Header and routing values for the record: receiptTitle, createUserName and pmInsType, where
    // pmInsType decides between the type "A" layout and the daily-supervision layout.
    private var itemData = HashMap<String, Any?>()
    // updateAttachVisibility appends to this list and nothing clears it. The adapter in
    // setupAttachmentList holds the same list object.
    private var currentHandlers: ArrayList<CwnkCurrentHandlerResult> = ArrayList()
    // Sent as "kv" with the load and draft requests and copied into the submit map. Its "location"
    // entry drives the step checks, and requestData adds "formId" after a load.
    private var requestParams: HashMap<String, Any?> = HashMap()
    // Body of the detail request, carrying pmInsId and location plus a fixed paging of page 1 with
    // 10 rows.
    private var pageParams: HashMap<String, Any?> = HashMap()
    // Filled from the current-user response, which is requested only at the jdszs_zg_sub or
    // dept_sub_jt steps; elsewhere it stays empty, so isSpecialOrg is false.
    private var belongOrgCode: String = ""
    // Year dictionary entries. The first and last "value" set the date bounds in
    // addFormTypeFields, so the list is expected in ascending order.
    private var counts: List<HashMap<String, Any>> = emptyList()

    // 时间选择后更新"是否及时录入"
    private val dateSelectListener = CompleteCallback { updateTimelyEntry() }

    // 接口服务前缀
    private val servicePrefix: String
        get() = if (openFilePicker()) "UsClueQuery" else "UsDailySupervise"

    // 读取intent
    override fun readIntent(intent: Intent) {
        // A present "item" extra means an existing record is being opened; its absence leads to
        // the new-record branch.
        val serializableExtra = intent.getSerializableExtra("item")
        userInfo = intent.getParcelableExtra("user")
        // Falls back to the activity's filter when no "appCode" extra is given.
        moduleCode = intent.getStringExtra("appCode") ?: this.filter
        if (serializableExtra != null) {

            // 普通详情
            itemData = serializableExtra as HashMap<String, Any?>
            // The "pos" value is parsed through toString().toInt(), so a value that is not numeric
            // throws NumberFormatException here.
            position = if (itemData.containsKey("pos")) {
                itemData["pos"].toString().toInt()
            } else {
                0
            }
            // Position 2 items arrive with upper-case keys (PM_INS_ID and the like). They are
            // copied into the keys the rest of the class reads, the start step is used as the
            // location, and processInstId is left blank.
            if (position == 2) {
                itemData["receiptCode"] = itemData["PM_INS_ID"].toString()
                itemData["pmInsType"] = itemData["PM_INS_TYPE"].toString()
                itemData["activityDefId"] = "$moduleCode.start"
                itemData["receiptTitle"] = itemData["PM_INS_TITLE"].toString()
                itemData["processInstId"] = ""
            }
            // pmInsId and location are each read back with get right after put, so pageParams
            // receives exactly the values placed in requestParams.
            requestParams.apply {
                put("pmInsId", itemData["receiptCode"])
                pageParams["pmInsId"] = get("pmInsId")
                put("location", itemData["activityDefId"])
                pageParams["location"] = get("location")
                put("processDefName", itemData["processDefName"])
                put("workItemId", itemData["workItemId"])
                put("processInstId", itemData["processInstId"])
                put("workFlag", itemData["workFlag"])
                put("source", "MOBILE")
                put("currentUserCode", AppState.getEncryptedUserId())
            }
            pageParams.apply {
                put("page", 1)
                put("rows", 10)
            }
            itemData["fillInCompanyCode"] = "141"
        } else {
            // A new record has no pmInsId yet, so only the source, user and start location are
            // set.
            requestParams["source"] = "MOBILE"
            requestParams["currentUserCode"] = AppState.getEncryptedUserId()
            requestParams["location"] = "$moduleCode.start"
            this.initNewRecord()
            // Written after initNewRecord, because that call replaces data with a fresh map and an
            // earlier write would be lost.
            data["fillInCompanyCode"] = "141"
        }
    }

    // 新建工单时初始化数据
    private fun initNewRecord() {
        // Without a user extra it returns at once and leaves data and itemData untouched.
        val userInfo = userInfo ?: return
        data = HashMap()
        itemData = HashMap()
        // The "pmInsType" extra must exist, since !! throws otherwise. A value ending in "apply2"
        // yields "B" and anything else yields "A"; for example "x.apply2" gives "B".
        val stringExtra = intent.getStringExtra("pmInsType")!!
        val pmInsType = if (stringExtra.endsWith("apply2")) "B" else "A"
        itemData["pmInsType"] = pmInsType
        // Non-A records get a default supervision type here so that addFormTypeFields has a
        // matching branch to render on first bind.
        if (openFilePicker()) {
            itemData["receiptTitle"] = "在办信访/线索查询新建工单"
        } else {
            itemData["receiptTitle"] = "日常监督录入新建工单"
            data["dailySuperviseType"] = "落实党中央决策部署"
            data["fillInCompanyName"] = "示例单位XXXXXXXX"
        }
        itemData["createUserName"] = userInfo.truename

        // Fills the applicant block that bindData shows in its base lines, with applyDate set to
        // the current time.
        data.run {
            put("applyCompany", userInfo.belongCompanyName)
            put("applyDept", userInfo.belongDepartmentName)
            put("applyUser", userInfo.truename)
            put("applyTel", userInfo.preferredMobile)
            put("applyDate", DateUtils2.formatDateTime(System.currentTimeMillis()))
        }
    }

    // 当前环节是否为 pro_yw_admin
    private fun scrollToTop(): Boolean {
        // Matches the step name exactly. A true result adds the evaluation section and counts
        // toward needsFormData.
        val isLowPermission = (requestParams["location"].toString() == "jjywxxpt.pro_yw_admin")
        return isLowPermission
    }
    // 是否处于起草环节且可编辑
    private fun scrollToTopDeferred(): Boolean {
        // True only at a step whose name ends in ".start" while position is even. bindData uses
        // this as the editable flag for most fields.
        val isLowPermission = (requestParams["location"].toString()
            .endsWith(".start") && isFabEnabled())
        return isLowPermission
    }


    // 是否为新建工单
    private fun setupScrollListener(): Boolean {
        // New records skip the detail, opinion-history and handler requests, and get the save
        // menu.
        return userInfo != null
    }

    // 起草环节的A类工单必须上传附件
    override fun isUploadEnabled(): Boolean {
        // isUploadPending checks this first and blocks submission when attachFiles is empty.
        return scrollToTopDeferred() && openFilePicker()
    }

    // 是否处于 jdszs_zg_sub 或 dept_sub_jt 环节且可编辑
    private fun loadThemeBackground(): Boolean {
        val locationVal = requestParams["location"].toString()
        // Both step names must match exactly and the page must be editable. The same condition
        // gates the current-user request that supplies belongOrgCode.
        val isBlack = isFabEnabled() && (locationVal == "jjywxxpt.jdszs_zg_sub" || locationVal == "jjywxxpt.dept_sub_jt")
        return isBlack
    }
    // 是否为A类（在办信访/线索查询）工单
    private fun openFilePicker(): Boolean {
        // A missing pmInsType turns into the string "null", so such a record is treated as not
        // type A.
        return itemData["pmInsType"].toString() == "A"
    }

    private fun isProYeAdmin(): Boolean {
        // This step makes the formal-reply fields editable and counts toward needsFormData.
        val pro_ye =
            requestParams["location"].toString() == "jjywxxpt.pro_ye_admin" && isFabEnabled()
        return pro_ye
    }

    // 是否是指定的公司
    private fun isSpecialOrg(): Boolean {
        // Because belongOrgCode is loaded only when loadThemeBackground holds, the code comparison
        // can only match at those steps.
        val boolean = loadThemeBackground() && (belongOrgCode == "6812819908579592254" || belongOrgCode == "6042321435673167664")
        return boolean
    }

    // 提交时是否需要携带表单数据
    private fun needsFormData(): Boolean {
        // && binds tighter than ||, so the trailing isFabEnabled applies only to scrollToTop. The
        // other three checks already include isFabEnabled, so the whole expression can be true
        // only on an editable page.
        return scrollToTopDeferred() || isSpecialOrg() || isProYeAdmin() || scrollToTop() && isFabEnabled()
    }


    // 提交前校验，返回true时中断提交
    override fun isUploadPending(): Boolean {
        // Attachments are checked before any field, so a missing file is reported first.
        if (isUploadEnabled()) {
            if (attachFiles.isEmpty()) {
                showMessage("请上传附件")
                return true
            }
        }
        // 日常监督收集表单属性
        if (needsFormData()) {
            // A null result from collectFormData stops submission without a message from this
            // method.
            val formMap = collectFormData() ?: return true
            // The start field holds only year and month, so "-01" is appended before parsing. A
            // start in May with an end on April 30 of the same year then compares as end before
            // start and is blocked.
            if (formMap.hasItem("superviseStartDate") && formMap.hasItem("superviseEndDate")) {
                val start = DateUtils2.parseDateWithPattern(
                    formMap["superviseStartDate"].toString() + "-01",
                    "yyyy-MM-dd"
                )
                val end = DateUtils2.parseDateWithPattern(
                    (formMap["superviseEndDate"]).toString(),
                    "yyyy-MM-dd"
                )
                if (end.before(start)) {
                    showMessage("监督检查结束日期必须大于起始日期")
                    return true
                }
            }
            // Same month-start rule as above, applied to the survey dates.
            if (formMap.hasItem("checkStartDate") &&
                formMap.hasItem("checkEndDate")
            ) {
                val start = DateUtils2.parseDateWithPattern(
                    formMap["checkStartDate"].toString() + "-01",
                    "yyyy-MM-dd"
                )
                val end = DateUtils2.parseDateWithPattern(
                    formMap["checkEndDate"].toString(),
                    "yyyy-MM-dd"
                )
                if (end.before(start)) {
                    showMessage("调研结束日期必须大于起始日期")
                    return true
                }
            }
            // Choosing "其他" as the reason requires the detail field; an absent seekOpinion key
            // skips the check.
            if (formMap["dailySuperviseType"] == "廉政意见回复" &&
                formMap.containsKey("seekOpinion") &&
                formMap["seekOpinion"] == "其他" &&
                !formMap.hasItem("seekDetail")
            ) {
                showMessage("征求意见事由选择'其他'时，'征求意见事由其他事由详情'为必填")
                return true
            }
            // Reads negativeReason and negativeReasonDetail from the collected values and blocks
            // when the reason is "其他" while the detail is empty.
            if (formMap["dailySuperviseType"] == "廉政意见回复否定性意见" &&
                formMap.containsKey("negativeReason") &&
                formMap["negativeReason"] == "其他" &&
                !formMap.hasItem("negativeReasonDetail")
            ) {
                showMessage("征求意见事由选择'其他'时，'征求意见事由其他事由详情'为必填")
                return true
            }
            // Same rule for the reply comment and its detail field.
            if (  formMap["dailySuperviseType"] == "廉政意见回复否定性意见" &&
                formMap.containsKey("negativeReplyComments") &&
                formMap["negativeReplyComments"] == "其他" &&
                !formMap.hasItem("negativeReplyDetail")
            ) {
                showMessage("回复意见事由选择'其他'时，'回复意见选择其他后的详情'为必填")
                return true
            }
            // Merging here is what lets finishBack send data as formData. Values are merged only
            // when needsFormData holds.
            data.putAll(formMap)
        }
        // Runs the base class checks only after every local check has passed.
        return super.isUploadPending()
    }

    // Builds the submit request map from requestParams plus three endpoint names. Each name is
    // servicePrefix joined to "$api$" and an action, so a type "A" record submits to
    // "UsClueQuery$api$startSubmitProcess".
    override fun finishBack(): Intent {
        val map = HashMap<String, Any?>()
        map.putAll(requestParams)
        map["appCode"] = moduleCode
        map["processType"] = itemData["pmInsType"]
        map["decisionsUrl"] = this.servicePrefix + "\$api\$getDecisions"
        map["orgAndUserUrl"] = this.servicePrefix + "\$api\$getOrgAndUser"
        map["submitUrl"] = this.servicePrefix + "\$api\$startSubmitProcess"
        val intent = Intent(this.activity, NormalSubmitActivity::class.java).putExtra(
            "kvMap",
            map as Serializable
        )
            .putExtra("isDaiYue", false)
        // putExtra returns the same Intent, so appCode is the Intent that gets returned.
        val appCode = intent.putExtra("appCode", moduleCode)
        // formData is attached under the same condition that made isUploadPending merge the
        // collected values into data.
        if (needsFormData()) {
            appCode.putExtra("formData", this.data as Serializable)
            if (isSpecialOrg()) {
                appCode.putExtra("stringParam", belongOrgCode)
            }

        }
        return appCode
    }


    /**
     * 添加表单字段
     */
    private fun addFormFields(enabled: Boolean) {
        // Type "A" records show the query fields, followed by optional sections that depend on
        // flags in the loaded data.
        if (openFilePicker()) {
            data.addLine(editUtil, "征求事项类型", "type", type = EditUtil.EditType.option, editable = enabled)
            data.addLine(editUtil, "被查询人员数量", "personNum", editable = enabled, isCleared = true)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
            data.addLine(editUtil, "被查询人员", "personInfo", editable = enabled)
            data.addLine(
                editUtil,
                "征求事项内容",
                "remake",
                editable = enabled,
                hint = "包括征求党风廉政意见事项、姓名、征求意见依据\"如评优评先文件、党委会纪要\"、人员信息\"单位+部门+职务\"、使用意向等信息"
            )
            // The review section appears only when the data holds isShow1 set to "1". Each of the
            // two listed org codes sees only its own editable opinion. Any other code sees both
            // opinions, with no editable argument passed, so addLine's default applies.
            if (data.containsKey("isShow1") && data["isShow1"] == "1") {
                editUtil.addInfoText("监督审查室意见")
                when (belongOrgCode) {
                    "6812819908579592254" -> {
                        // A line with an empty key and a fixed value only shows a name and unit
                        // label.
                        data.addLine(editUtil, "姓名/单位", "", "张三/省公司-纪委办公室-监督审查一室", required = false, editable = false)
                        data.addLine(editUtil, "意见", "opinionOne", required = false, editable = isFabEnabled())
                    }
                    "6042321435673167664" -> {
                        data.addLine(editUtil, "姓名/单位", "", "李四/省公司-纪委办公室-监督审查二室", required = false, editable = false)
                        data.addLine(editUtil, "意见", "opinionTwo", required = false, editable = isFabEnabled())
                    }
                    else -> {
                        data.addLine(editUtil, "姓名/单位", "", "张三/省公司-纪委办公室-监督审查一室", required = false, editable = false)
                        data.addLine(editUtil, "意见", "opinionOne", required = false)
                        data.addLine(editUtil, "姓名/单位", "", "李四/省公司-纪委办公室-监督审查二室", required = false, editable = false)
                        data.addLine(editUtil, "意见", "opinionTwo", required = false)
                    }
                }
            }
            // The formal-reply section appears when isShow2 is "1", and it is editable only at the
            // pro_ye_admin step.
            if (data.containsKey("isShow2") && data["isShow2"] == "1") {
                editUtil.addInfoText("正式回复意见")
                data.addLine(
                    editUtil,
                    "在办人数",
                    "inPersonNum",
                    editable = isProYeAdmin(),
                    onlyNumber = true
                )
                data.addLine(
                    editUtil,
                    "回复时间",
                    "replyDate",
                    type = EditUtil.EditType.time,
                    editable = isProYeAdmin()
                )
                data.addLine(editUtil, "正式回复意见", "replyOpinion", editable = isProYeAdmin())
            }
        } else {
            // Picking a supervision type stores its value, clears eighthLinearLayout and calls
            // addFormFields again with the same enabled flag, so the type-specific block is
            // rebuilt.
            val dailyTypeListener = View.OnClickListener {
                queryValue("dailySuperviseType", object : CustomTouchEventActivity.ItemPicker<HashMap<String, Any>> {
                    override fun T2Str(item: HashMap<String, Any>): String {
                        return item["name"].toString()
                    }

                    override fun itemClick(item: HashMap<String, Any>) {
                        // The picker shows each item's "name" but stores its "value".
                        data["dailySuperviseType"] = item["value"].toString()
                        (binding as ActivityBaseDetailBinding).eighthLinearLayout.removeAllViews()
                        // Copies the current company text into data before the rebuild reassigns
                        // tvCompany.
                        data["fillInCompanyName"] = tvCompany.text.toString()
                        addFormFields(enabled)
                    }
                })
            }
            // 日常监督类型选择
            data.addLine(editUtil, "日常监督类型", "dailySuperviseType", type = EditUtil.EditType.option, editable = enabled, listener = dailyTypeListener)
            //填报单位名称
            tvCompany = data.addLine(editUtil, "填报单位名称", "fillInCompanyName", editable = enabled)
            // Adds the type-specific lines after the type and company lines.
            addFormTypeFields(enabled)
        }
    }

    // 按日常监督类型添加字段
    private fun addFormTypeFields(enabled: Boolean) {
        editUtil.addDivider()
        editUtil.addTitleRow(data["dailySuperviseType"].toString() + "详情", 0)
        // 起止日期可选范围取自年份字典的首尾
        var minDate = 0L
        var maxDate = 0L
        if (counts.isNotEmpty()) {
            minDate = DateUtils2.parseDateTime(counts.first()["value"].toString() + "-01-01 00:00:00")
            maxDate = DateUtils2.parseDateTime(counts.last()["value"].toString() + "-12-31 23:59:59")
        }
        // A type with no matching branch, including a missing type read as "null", adds only the
        // title row and, at the pro_yw_admin step, the evaluation lines.
        when (data[("dailySuperviseType")].toString()) {
            "党风廉政专题会" -> {
                data.addLine(
                    editUtil,
                    "报请或会同召开会议纪检监察机构类别",
                    "superviseType", type = EditUtil.EditType.option, editable = enabled, optionValueKey = "superviseType4"
                )
                data.addLine(editUtil, "机构名称", "orgName", editable = enabled)
                // Each branch pairs its event time with its statistics time, and both lines carry
                // dateSelectListener, so changing either one recomputes the timely-entry flag.
                tvCompareDateStart = data.addLine(editUtil, "会议召开时间", "meetStartDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                tvCompareDateEnd = data.addLine(editUtil, "会议召开统计时间", "meetStartStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                data.addLine(editUtil, "党委名称", "partyCommitteeName", editable = enabled)
                data.addLine(editUtil, "会议标题", "meetTitle", editable = enabled)
                data.addLine(editUtil, "会议纪要", "remake6", editable = enabled, maxNumber = 2000)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false)
            }

            "落实党中央决策部署" -> {
                // Rebuilds the year-month value from the parts that collectFormData split out, so
                // a stored year Y and month "05" display as "Y-05".
                if (data.hasItem("superviseStartYear")) {
                    data["superviseStartDate"] =
                        data["superviseStartYear"].toString() + "-" + data["superviseStartMonth"].toString()
                }
                // The end date is rebuilt from three parts as year-month-day.
                if (data.hasItem("superviseEndYear")) {
                    data["superviseEndDate"] =
                        data["superviseEndYear"].toString() + "-" + data["superviseEndMonth"].toString() + "-" + data["superviseEndDay"].toString()
                }
                data.addLine(
                    editUtil,
                    "开展监督检查的纪检监察机构类别",
                    "superviseType", type = EditUtil.EditType.option, editable = enabled
                )
                data.addLine(editUtil, "开展监督检查的单位及部门名称", "superviseCompanyName", editable = enabled)
                data.addLine(
                    editUtil,
                    "监督检查起始日期",
                    "superviseStartDate",
                    type = EditUtil.EditType.time, editable = enabled, isCleared = true,
                    minDate = minDate, maxDate = maxDate
                )
                // In this type the compared pair is the supervision end date and the statistics
                // time; the start date has no callback.
                tvCompareDateStart = data.addLine(
                    editUtil,
                    "监督检查结束日期",
                    "superviseEndDate",
                    type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener,
                    minDate = minDate, maxDate = maxDate
                )
                tvCompareDateEnd = data.addLine(editUtil, "监督检查统计时间", "superviseStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                data.addLine(editUtil, "被监督检查的单位（组织）名称", "coverSuperviseCompanyName", editable = enabled)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
                data.addLine(editUtil, "监督检查主要内容", "remake1", editable = enabled)
                data.addLine(editUtil, "发现问题", "remake2", editable = enabled, hint = "多个问题之间用分号“ ; ”相隔")
                data.addLine(editUtil, "监督检查情况报告", "remake3", editable = enabled)
            }

            "民主或组织生活会" -> {
                data.addLine(
                    editUtil,
                    "参加会议的纪检监察机构类别",
                    "superviseType", type = EditUtil.EditType.option, editable = enabled, optionValueKey = "superviseType5"
                )
                data.addLine(editUtil, "参加会议的单位及部门名称", "joinMeetCompany", editable = enabled)
                tvCompareDateStart = data.addLine(editUtil, "会议召开时间", "joinMeetStartDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                tvCompareDateEnd = data.addLine(editUtil, "会议召开统计时间", "joinMeetStartStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener, isCleared = true)
                data.addLine(editUtil, "被监督单位（驻在部门）名称", "coverSuperviseDept", editable = enabled)
                data.addLine(editUtil, "会议类型", "meetType", type = EditUtil.EditType.option, editable = enabled)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
            }

            "纪检监察建议" -> {
                data.addLine(
                    editUtil,
                    "提出建议的纪检监察机构类别",
                    "superviseType", type = EditUtil.EditType.option, editable = enabled, optionValueKey = "superviseType6"
                )
                data.addLine(editUtil, "提出建议的单位及部门名称", "proposalCompany", editable = enabled)
                data.addLine(editUtil, "被建议的单位（组织）名称", "coverProposalCompany", editable = enabled)
                data.addLine(editUtil, "建议类型", "proposalType", type = EditUtil.EditType.option, editable = enabled)
                tvCompareDateStart = data.addLine(editUtil, "纪律检查建议书下发时间", "proposalStartDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener, isCleared = true)
                data.addLine(editUtil, "建议文书文号", "proposalBook", editable = enabled)
                tvCompareDateEnd = data.addLine(editUtil, "统计时间", "proposalStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                data.addLine(editUtil, "建议文书内容", "remake7", editable = enabled, maxNumber = 2000)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
            }

            "主动约谈" -> {
                data.addLine(
                    editUtil,
                    "开展约谈的纪检监察机构类别",
                    "superviseType", type = EditUtil.EditType.option, editable = enabled, optionValueKey = "superviseType3"
                )
                data.addLine(editUtil, "机构名称", "interviewOrgName", editable = enabled)
                tvCompareDateStart = data.addLine(editUtil, "约谈时间", "interviewDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                tvCompareDateEnd = data.addLine(editUtil, "约谈统计时间", "interviewStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                data.addLine(editUtil, "约谈人姓名", "interviewName", editable = enabled)
                data.addLine(editUtil, "约谈人工作单位职务", "interviewPost", editable = enabled)
                data.addLine(editUtil, "被约谈人姓名", "coverInterviewName", editable = enabled)
                data.addLine(editUtil, "被约谈人工作单位职务", "coverInterviewPost", editable = enabled)
                data.addLine(editUtil, "被约谈人职级", "coverInterviewRank", type = EditUtil.EditType.option, editable = enabled)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
                data.addLine(editUtil, "约谈事由", "remake8", editable = enabled, maxNumber = 2000)
            }

            "基层一线调研" -> {
                // Same rebuilding of dates from stored parts as in the supervision branch, here
                // using the check fields.
                if (data.hasItem("checkStartYear")) {
                    data["checkStartDate"] =
                        data["checkStartYear"].toString() + "-" + data["checkStartMonth"].toString()
                }
                if (data.hasItem("checkEndYear")) {
                    data["checkEndDate"] =
                        data["checkEndYear"].toString() + "-" + data["checkEndMonth"].toString() + "-" + data["checkEndDay"].toString()
                }
                data.addLine(
                    editUtil,
                    "开展监督检查的纪检监察机构类别",
                    "superviseType", type = EditUtil.EditType.option, editable = enabled, optionValueKey = "superviseType2"
                )
                data.addLine(editUtil, "机构名称或领导同志姓名", "leaderName", editable = enabled, isCleared = true)
                data.addLine(
                    editUtil,
                    "调研起始日期",
                    "checkStartDate",
                    type = EditUtil.EditType.time, editable = enabled,
                    minDate = minDate, maxDate = maxDate
                )
                // The survey end date, not its start, is the first of the compared pair.
                tvCompareDateStart = data.addLine(
                    editUtil,
                    "调研结束日期",
                    "checkEndDate",
                    type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener,
                    minDate = minDate, maxDate = maxDate
                )
                tvCompareDateEnd = data.addLine(editUtil, "调研统计时间", "checkStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                data.addLine(editUtil, "调研地区(单位)名称", "checkCompanyName", editable = enabled)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
                data.addLine(editUtil, "调研内容", "remake4", editable = enabled, maxNumber = 2000)
                data.addLine(editUtil, "调研方案或调研报告", "remake5", editable = enabled, maxNumber = 2000)
            }

            "廉政意见回复否定性意见" -> {
                data.addLine(editUtil, "被征求意见人姓名", "negativeName", editable = enabled, isCleared = true)
                data.addLine(editUtil, "被征求意见人工作单位职务", "negativePost", editable = enabled)
                data.addLine(
                    editUtil,
                    "被征求意见人职级",
                    "coverInterviewRank", type = EditUtil.EditType.option, editable = enabled,
                    isCleared = true, optionValueKey = "negativeRank"
                )
                // The reason options come from the negativeReason option list while the value is
                // stored under seekOpinion.
                data.addLine(
                    editUtil,
                    "征求意见事由",
                    "seekOpinion", type = EditUtil.EditType.option, editable = enabled, optionValueKey = "negativeReason"
                )
                data.addLine(
                    editUtil,
                    "征求意见事由其他事由详情",
                    "negativeReasonDetail", required = false, editable = enabled,
                    hint = "征求意见事由选择“其他”时，此列为必填"
                )
                // The reply date and the reply statistics time form the compared pair.
                tvCompareDateStart = data.addLine(editUtil, "意见回复时间", "negativeReplyDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                data.addLine(editUtil, "回复意见", "negativeReplyComments", type = EditUtil.EditType.option, editable = enabled)
                data.addLine(
                    editUtil,
                    "回复意见选择其他后的详情",
                    "negativeReplyDetail", required = false, editable = enabled,
                    hint = "回复意见事由选择“其他”时，此列为必填"
                )
                tvCompareDateEnd = data.addLine(editUtil, "意见回复统计时间", "negativeReplyStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener, isCleared = true)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
            }

            "廉政意见回复" -> {
                // The letter-reply type adds no date bounds; its compared pair is the reply time
                // and its statistics time.
                data.addLine(editUtil, "征求意见的来函单位名称", "seekCompany", editable = enabled)
                data.addLine(editUtil, "来函文号", "seekBook", editable = enabled)
                data.addLine(editUtil, "征求意见事由", "seekOpinion", type = EditUtil.EditType.option, editable = enabled)
                data.addLine(
                    editUtil,
                    "征求意见事由其他事由详情",
                    "seekDetail", required = false, editable = enabled,
                    hint = "征求意见事由选择“其他”时，此列为必填"
                )
                data.addLine(editUtil, "征求党风廉政意见人数", "seekPersonNum", editable = enabled, isCleared = true)
                tvCompareDateStart = data.addLine(editUtil, "意见回复时间", "seekReplyDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener)
                tvCompareDateEnd = data.addLine(editUtil, "意见回复统计时间", "seekReplyStatsDate", type = EditUtil.EditType.time, editable = enabled, callback = dateSelectListener, isCleared = true)
                data.addLine(editUtil, "回复函号", "seekReplyBook", editable = enabled)
                data.addLine(editUtil, "填报单位代码", "fillInCompanyCode", required = false)
                data.addLine(editUtil, "编码", "code", required = false, hint = "归档后自动生成")
            }
            else -> {
            }
        }
        // Only at the pro_yw_admin step: the timely-entry option defaults to "是" with the choices
        // "是" and "否", and both evaluation lines are editable only on an editable page.
        if (scrollToTop()) {
            editUtil.addInfoText("评价结果")
            tvTimelyEntry = data.addLine(
                editUtil, "是否及时录入", "isTimelyEntry", "是", EditUtil.EditType.option,
                true, isFabEnabled(), arrayOf("是", "否")
            )
            data.addLine(editUtil, "退回次数", "returnCount", required = true, editable = isFabEnabled(), onlyNumber = true)
        }
    }

    // 起止时间相差不超过3天视为及时录入
    private fun updateTimelyEntry() {
        // Nothing is computed unless the evaluation section exists.
        if (tvTimelyEntry == null) return
        // Both compared fields need text before any parsing is attempted.
        if (tvCompareDateStart.text.isNullOrEmpty() || tvCompareDateEnd.text.isNullOrEmpty()) {
            return
        }

        // Both values are parsed with a full date-time pattern, so the time fields are expected in
        // that format.
        val start = DateUtils2.parseDateWithPattern(
            tvCompareDateStart.text.toString(),
            "yyyy-MM-dd HH:mm:ss"
        )
        val end = DateUtils2.parseDateWithPattern(
            tvCompareDateEnd.text.toString(),
            "yyyy-MM-dd HH:mm:ss"
        )
        // Three days or fewer gives "是" and anything longer gives "否"; for example, a 3-day gap
        // gives "是" and a 4-day gap gives "否".
        val betweenDay = DateUtils2.daysBetween(start, end)
        val timelyText: String = if (betweenDay <= 3) {
            "是"
        } else {
            "否"
        }
        tvTimelyEntry?.text = timelyText
        // Also written into data so the flag goes out with the submission.
        data["isTimelyEntry"] = timelyText
    }


    /**
     * 是否只读
     */
    private fun isReadOnly(): Boolean{
        return !isFabEnabled()
    }

    /**
     * 当前处理人列表
     */
    private fun setupAttachmentList() {
        // The adapter holds the currentHandlers list itself, so it shows whatever
        // updateAttachVisibility added.
        val w1 =
            CwnkHandlerAdapter(this, this.currentHandlers)
        (binding as ActivityBaseDetailBinding).secondListView.adapter = w1
    }

    override fun isFabEnabled(): Boolean {
        // Even positions are editable; for example 0 and 2 are editable and 1 is read-only.
        val ret = position % 2 == 0
        return ret
    }

    // 加载页面数据
    override fun requestData() {
        // One map is shared by the three record requests. jsonName names the entry that becomes
        // the request body, which here is pageParams.
        val bodyParamMap: HashMap<String, Any?> = hashMapOf(
            "appCode" to moduleCode,
            "currentUserCode" to AppState.getEncryptedUserId(),
            "jsonName" to "bodyParam",
            "bodyParam" to pageParams,
            "kv" to requestParams
        )

        // zip emits only after all five sources emit, and an error from any of them reaches
        // handleError. Sources that do not apply emit an empty NCResult, so zip still completes.
        subscription = Observable.zip(
            fetchFormDetail(bodyParamMap),
            fetchOpinionHistory(bodyParamMap),
            fetchCurrentHandlers(bodyParamMap),
            fetchUserInfo(),
            fetchSuperviseYears(),
            { t1: NCResult<HashMap<String, Any>>, t2: NCResult<List<CommonSuggResult>>, t3: NCResult<List<CwnkCurrentHandlerResult>>, t4: NCResult<BPSUserInfoBean>, t5: NCResult<List<HashMap<String, Any>>> -> zipResults(t1, t2, t3, t4, t5) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: NCDetailZipResult5<*, *, *, *, *> ->
                result.creators?.let { user ->
                    belongOrgCode = (user as BPSUserInfoBean).belongOrgCode
                }
                // The dictionary years must be stored before onDataLoaded, because the date bounds
                // are computed when the fields are built.
                result.counts?.let { counts = it as List<HashMap<String, Any>> }

                // A new record binds the locally seeded data and ignores any server detail.
                if (setupScrollListener()) {
                    onDataLoaded(this@JjywxxptDetailActivity.data)
                } else {
                    suggs = result.suggs as List<CommonSuggResult>?
                    val data = result.detail
                    if (data == null) {
                        // A missing detail is reported as an APIException with code 500.
                        handleError(APIException(500, "服务器返回详情为空"))
                    } else {
                        // Handlers are filtered before onDataLoaded so that the list is already
                        // populated.
                        updateAttachVisibility(result.records as List<CwnkCurrentHandlerResult>?)
                        val data2 = data as HashMap<String, Any>

                        if (data2.containsKey("formFiles")) {
                            formFiles = data2["formFiles"] as List<Map<String, Any>>
                        }
                        // The server id of the form travels in requestParams and is copied into
                        // the submit map by finishBack.
                        requestParams["formId"] = data2["id"].toString()

                        onDataLoaded(data2)
                    }
                }

            }, { e ->
                handleError(e)
            })
    }




    // 只保留当前状态为10的处理记录
    private fun updateAttachVisibility(list: List<CwnkCurrentHandlerResult>?) {
        // A null list arrives whenever the handler request was skipped.
        if (list == null)
            return
        for (bean in list) {
            // Only records whose currentState equals 10 are kept; records with a null state are
            // dropped.
            if (bean.currentState != null && bean.currentState == 10) {
                currentHandlers.add(bean)
            }
        }
    }

    private fun fetchFormDetail(bodyParamMap: HashMap<String, Any?>): Observable<NCResult<HashMap<String, Any>>> {
        // New records have no server form, so an empty result is returned.
        if (setupScrollListener()) {
            return Observable.just(NCResult())
        }
        val servicePath = this.servicePrefix + "\$api\$getFormDetail"
        return ApiClient.getTokenApi().getMap(servicePath, bodyParamMap)

    }

    private fun fetchUserInfo(): Observable<NCResult<BPSUserInfoBean>> {
        // The current user is requested only at the steps where belongOrgCode matters.
        if (loadThemeBackground()) {
            val kv: HashMap<String, Any> = hashMapOf(
                "appCode" to moduleCode,
                "noAction" to "1"
            )
            val v2: HashMap<String, Any> = hashMapOf(
                "currentUserCode" to AppState.getEncryptedUserId(),
                "appcode" to moduleCode
            )
            // When the package lookup fails, the version fields are simply left out and the
            // request still goes ahead.
            try {
                val packageInfo =
                    activity.packageManager.getPackageInfo(activity.packageName, 0)
                v2["versionCode"] = packageInfo.versionCode
                v2["versionName"] = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            kv["kv"] = v2
            return ApiClient.getTokenApi().getUserInfo("getCurrentUser\$sso", kv)
        }
        return Observable.just(NCResult())
    }


    private fun fetchOpinionHistory(bodyParamMap: HashMap<String, Any?>): Observable<NCResult<List<CommonSuggResult>>> {
        if (setupScrollListener()) {
            return Observable.just(NCResult())
        }
        // The endpoint name is fixed rather than built from servicePrefix.
        val servicePath = "queryOpinionHistory\$api\$getWfOptMags"
        return ApiClient.getTokenApi().getJfgdProcessHistory(servicePath, bodyParamMap)

    }

    private fun fetchCurrentHandlers(bodyParamMap: HashMap<String, Any?>): Observable<NCResult<List<CwnkCurrentHandlerResult>>> {
        // Handlers are fetched only for existing records shown read-only, which matches bindData
        // showing the list only in that case.
        return if (setupScrollListener() || !isReadOnly()) {
            Observable.just(NCResult())
        } else ApiClient.getTokenApi().getCwnkCurrentHandlerHistory(
            "queryProcessHistory\$api\$getWorkItems",
            bodyParamMap
        )
    }

    // 获取选择监察起始年份
    private fun fetchSuperviseYears(): Observable<NCResult<List<HashMap<String, Any>>>> {
        // Year bounds are loaded only where dates can be edited: for new records and at the
        // editable start step.
        if (setupScrollListener() || scrollToTopDeferred()) {
            val paramMap: MutableMap<String, Any> = mutableMapOf(
                "appCode" to moduleCode,
                "currentUserCode" to AppState.getEncryptedUserId()
            )
            val kv1: MutableMap<String, String> = mutableMapOf(
                "source" to "MOBILE",
                "currentUserCode" to AppState.getEncryptedUserId(),
                "dictType" to "superviseStartYear"
            )
            paramMap["kv"] = kv1

            return ApiClient.getTokenApi().getList("queryDictValue\$api\$queryByType", paramMap)
        }
        return Observable.just(NCResult())
    }


    private fun zipResults(
        result1: NCResult<*>,
        result2: NCResult<*>,
        result3: NCResult<*>,
        result4: NCResult<*>,
        result5: NCResult<*>
    ): NCDetailZipResult5<*, *, *, *, *> {
        // The order matters because requestData reads the fields back as detail, suggestions,
        // handler records, creator and year counts.
        return NCDetailZipResult5(
            result1.data,
            result2.data,
            result3.data,
            result4.data,
            result5.data
        )
    }

    /**
     * 表单中的附件
     */
    override fun getExtraAttachments(): List<MMDetailResult.NmaFileBean>? {
        // The Gson round trip turns the stored list of maps into typed NmaFileBean objects.
        if (data.containsKey("formFiles")) {
            if (data.hasItem("formFiles")) {
                val gson = Gson()
                val type: Type =
                    object : TypeToken<List<MMDetailResult.NmaFileBean>>() {}.type
                val result: List<MMDetailResult.NmaFileBean> = gson.fromJson(gson.toJson(data["formFiles"]), type)
                return result
            }
        }
        // Without form files, the base class supplies the attachments.
        return super.getExtraAttachments()
    }


    // 更新详情视图
    override fun bindData(record: HashMap<String, Any>) {
        val binding1 = binding as ActivityBaseDetailBinding
        binding1.selectableTextTwo.text = itemData["receiptTitle"].toString()
        if (itemData.containsKey("createUserName")) {
            binding1.selectableTextOne.text = itemData["createUserName"].toString()
        } else {
            ViewUtils.gone(binding1.selectableTextOne)
        }
        // A new EditUtil is created on every bind, with sixthLinearLayout as the container for the
        // base lines.
        editUtil = EditUtil(this.activity, this.layoutInflater, this.footerLayout)
            .apply { setBaseInfoContainer(binding1.sixthLinearLayout) }
        // Only the editable start step lets the user edit form fields.
        val enabled = scrollToTopDeferred()

        editUtil.addBaseLine(arrayOf("发起单位", "applyCompany", record["applyCompany"], "发起部门", "applyDept", record["applyDept"]))
        editUtil.addBaseLine(arrayOf("发起人", "applyUser", record["applyUser"], "发起人电话", "applyTel", record["applyTel"]))
        // Type "A" records also show the creation time next to the work order number.
        if (openFilePicker()) {
            editUtil.addBaseLine(arrayOf("发起时间", "applyDate", record["applyDate"], "工单编号", "workOrderNo", record["workOrderNo"]))
        } else {
            editUtil.addBaseLine(arrayOf("工单编号", "workOrderNo", record["workOrderNo"]))
        }

        addFormFields(enabled)
        // Read-only pages show the current-handler list, which was only fetched in that case.
        if (isReadOnly()) {
            binding1.secondLinearLayout.visibility = View.VISIBLE
            setupAttachmentList()
        } else {
            binding1.secondLinearLayout.visibility = View.GONE
        }
    }

    /*************下面是Menu的动作图标覆盖*/
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // New records get a save menu, position 2 drafts get save and delete, and all other cases
        // inflate no items.
        if (setupScrollListener()) {
            menuInflater.inflate(R.menu.menu_save_items, menu)
        } else {
            if (position == 2) {
                menuInflater.inflate(R.menu.menu_save_delete_items, menu)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Deletion runs only after the user confirms the dialog.
            R.id.ab_delete -> this.showAlertDialogWithCancel(
                "提示",
                "确认废除吗？",
                "确定"
            ) { _: DialogInterface?, _: Int ->
                deleteDraft()
            }

            R.id.ab_save -> {
                // Passes false for canEmpty, unlike the submit path, which uses the default. A
                // null result saves nothing.
                val formMap: HashMap<String, Any>? = collectFormData(false)
                if (formMap != null) {
                    saveDraft10(formMap)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //删除草稿
    private fun deleteDraft() {
        // Sends all of data as formData, together with the pmInsId from requestParams.
        val map = hashMapOf<String, Any?>(
            "appCode" to moduleCode,
            "currentUserCode" to AppState.getEncryptedUserId(),
            "jsonName" to "formData",
            "formData" to data,
            "kv" to hashMapOf(
                "pmInsId" to requestParams["pmInsId"],
                "source" to "MOBILE",
                "currentUserCode" to AppState.getEncryptedUserId(),
                "CurrentUser" to AppState.getEncryptedUserId()
            )
        )
        showDefaultLoading()
        subscription = ApiClient.getTokenApi().saveDraft(this.servicePrefix + "\$api\$deleteDraft", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                // On success, broadcasts a refresh and a to-do close signal, then leaves the page
                // through revealExit.
                sendBroadcast(Intent(packageName + "." + filter))
                sendBroadcast(Intent("com.simbest.maip.todo.close"))
                revealExit(fab)
            }, { throwable: Throwable? ->
                hideLoading()
                APIException.handleException(this.activity, throwable)
            })
    }

    //保存草稿
    private fun saveDraft10(formMap: HashMap<String, Any>) {
        // Merges the collected values into data first, so the saved draft carries them.
        data.putAll(formMap)
        val map = hashMapOf<String, Any?>()
        map["appCode"] = moduleCode
        map["currentUserCode"] = AppState.getEncryptedUserId()
        map["jsonName"] = "formData"
        map["formData"] = data
        map["kv"] = hashMapOf(
            "pmInsId" to requestParams["pmInsId"],
            "source" to "MOBILE",
            "currentUserCode" to AppState.getEncryptedUserId(),
            "CurrentUser" to AppState.getEncryptedUserId()
        )
        showDefaultLoading()
        subscription = ApiClient.getTokenApi().saveDraft(this.servicePrefix + "\$api\$saveDraft", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                // Broadcasts a refresh with the "2" suffix and returns switchPos 2 to the caller
                // before closing.
                sendBroadcast(Intent(packageName + "." + filter + "2"))
                setResult(Activity.RESULT_OK, Intent().putExtra("switchPos", 2))
                finish()
            }, { throwable: Throwable? ->
                hideLoading()
                APIException.handleException(this.activity, throwable)
            })
    }

    // 收集表单数据
    private fun collectFormData(canEmpty: Boolean = true): HashMap<String, Any>? {
        // A null result from EditUtil is passed on unchanged to the caller.
        val formMap: HashMap<String, String>? = editUtil.collectValues(null, canEmpty)
        if (formMap == null)
            return null
        val result = HashMap<String, Any>(formMap)

        // 添加年月日拆分字段
        if (result.hasItem("superviseStartDate")) {
            // A start value such as "Y-05" splits into a year and a month; the end value must
            // split into three parts, or split[2] throws.
            val split = formMap["superviseStartDate"]!!.split("-")
            result["superviseStartYear"] = split[0]
            result["superviseStartMonth"] = split[1]
        }
        if (formMap.hasItem("superviseEndDate")) {
            val split = formMap["superviseEndDate"]!!.split("-")
            result["superviseEndYear"] = split[0]
            result["superviseEndMonth"] = split[1]
            result["superviseEndDay"] = split[2]
        }

        if (result.hasItem("checkStartDate")) {
            val split = formMap["checkStartDate"]!!.split("-")
            result["checkStartYear"] = split[0]
            result["checkStartMonth"] = split[1]
        }
        if (formMap.hasItem("checkEndDate")) {
            val split = formMap["checkEndDate"]!!.split("-")
            result["checkEndYear"] = split[0]
            result["checkEndMonth"] = split[1]
            result["checkEndDay"] = split[2]
        }

        // The result always includes attachFiles as formFiles, and getExtraAttachments later reads
        // that entry from data.
        val data = HashMap<String, Any>()
        with(data) {
            putAll(result)
            put("formFiles", attachFiles)
        }

        return data
    }

    override fun getSuggestions(record: HashMap<String, Any>): List<BMSuggestModel>? {
        val r = suggs
        if (r != null && r.isNotEmpty()) {
            val l = mutableListOf<BMSuggestModel>()
            // Walks the history in reverse order, so the last server entry becomes the first row.
            // Null or empty history returns null.
            for (r1 in r.reversed()) {
                val m = BMSuggestModel()
                m.approvingDate = r1.MODIFIEDTIME
                m.approvingOpinion = r1.CONTENT
                m.approverName = r1.PRODUCERNAME
                m.currentNodeName = r1.ORGNAME
                l.add(m)
            }
            return l
        }
        return null
    }

    override fun getAttachments(record: HashMap<String, Any>): List<BMDetailAttatchModel>? {
        val t1 = formFiles
        // Each stored attachment map is converted through map2BMAttatch; no files returns null.
        if (t1 != null && t1.isNotEmpty()) {
            val l = mutableListOf<BMDetailAttatchModel>()
            for (t in t1) {
                val m = map2BMAttatch(t)
                l.add(m)
            }
            return l
        }
        return null
    }

    fun getApplyKey(): String {
        // Always returns the fixed key "apply".
        return "apply"
    }

    // Ignores the selected value.
    fun onValueSelected(value: String) {
    }
}
