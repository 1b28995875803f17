/*
 * An Android detail screen for an emergency dispatch application form, with three form kinds (A,
 * B, C, held in pmInsType) and four equipment categories. readIntent sets up the screen in one of
 * two ways: an existing record comes from the "item" extra, with its mode taken from "pos"; a new
 * record is built by initNewRecord when a "user" extra is present. requestData zips five
 * observables (form detail, opinion history, work items and two empty placeholders), and
 * onDetailLoaded hands the detail map to onDataLoaded; bindDetail then lays out the rows through
 * EditUtil. Each equipment "新增" button runs uploadFile, which queries equipment free for the
 * guarantee dates. onCarsLoaded pre-marks plates already chosen, and onMultiSelectResult merges
 * the picks into data and rebuilds that category's table. isUploadPending validates the
 * start-stage form and writes the joined phones and plates into data1, and finishBack packs data1
 * into an intent for NormalSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view.yjtxc

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.valvalio.xtsdk.core.utils.ViewUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.adapter.CwnkHandlerAdapter
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.ext.addBaseLine
import moa.simbest.ha.chinamobile.com.maip.ext.addLine
import moa.simbest.ha.chinamobile.com.maip.ext.hasItem
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel
import moa.simbest.ha.chinamobile.com.maip.model.YjtxcCarItem
import moa.simbest.ha.chinamobile.com.maip.model.common.CommonSuggResult
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkCurrentHandlerResult
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult5
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil
import moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt.NormalSubmitActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The form map lives in the base class's data. data1 carries the workflow parameters sent on
 * submit, and recordData is the list entry, or an entry built locally for a new record.
 */
class YjtxcDetailActivity : NewBaseDetailActivity<HashMap<String, Any?>>() {

    /**
     * Taken from the "appCode" extra, falling back to filter. It is sent as appCode in every
     * request and forms the "<moduleCode>.start" location of a new record.
     */
    private lateinit var moduleCode: String
    /**
     * Index into equipmentTypes of the category last queried. onCarsLoaded sets it before opening
     * the multi-select, and onMultiSelectResult reads it to pick the table that receives the
     * result.
     */
    private var selectedIndex: Int = 0

    /**
     * Created in bindDetail. collectFormData, addDetailLines and the table helpers all use it, so
     * calling them before bindDetail throws the lateinit exception.
     */
    private lateinit var editUtil: EditUtil

    /** 0: 新增, 1: 待办, 2: 待阅 */
    private var operationMode: Int = 0

    /**
     * Set from the "user" parcelable extra. When it is non-null, the screen acts as a new
     * application: the fetch helpers return empty results and onDetailLoaded skips the server
     * detail.
     */
    private var currentUser: BPSUserInfoBean? = null

    /** 办理人员记录(如果有的话) */
    private val handlerList: java.util.ArrayList<CwnkCurrentHandlerResult> = java.util.ArrayList()

    /** 列表条目数据 */
    private var recordData: HashMap<String, Any?> = HashMap()

    /** 传输参数 */
    private val data1: HashMap<String, Any?> = HashMap()

    /** 详情查询参数 */
    private val queryParams: HashMap<String, Any?> = HashMap()

    /** 意见列表 */
    private var dataL: List<CommonSuggResult>? = null

    /** 附件列表数据 */
    private var data4: List<Map<String, Any?>>? = null

    private fun isStartStage(): Boolean {
        return data1.get("location").toString().endsWith(".start") && isFabEnabled()
    }

    private fun hasCurrentUser(): Boolean {
        return currentUser != null
    }

    /**
     * The type checks compare pmInsType as text. A missing key becomes "null", so none of isTypeA,
     * isTypeB or isTypeC matches.
     */
    private fun isTypeC(): Boolean {
        return recordData["pmInsType"].toString() == "C"
    }

    private fun isTypeA(): Boolean {
        return recordData["pmInsType"].toString() == "A"
    }

    private fun isTypeB(): Boolean {
        return recordData["pmInsType"].toString() == "B"
    }

    /**
     * Only type B forms go through the chief audit stage. For A or C, the same location still
     * yields false.
     */
    private fun isChiefAuditStage(): Boolean {
        return isTypeB() && data1.get("location") == "yjtxc.schedulingChiefAudit"
    }

    /**
     * This matches either dispatch location whatever the form type. It adds start and end time
     * columns to the equipment tables and makes own rows date-editable.
     */
    private fun isVehicleDispatchStage(): Boolean {
        return data1.get("location") == "yjtxc.emergencyVehicles" || data1.get("location") == "yjtxc.coordinatingDispatching"
    }

    /**
     * Decides whether finishBack attaches the whole form map. This is needed where the form or its
     * equipment tables can be edited: the start, chief audit and vehicle dispatch stages.
     */
    private fun needsFormData(): Boolean {
        return isStartStage() || isChiefAuditStage() || isVehicleDispatchStage()
    }

    /**
     * kv is a copy, so adding appCode and applyType leaves data1 unchanged. isDaiYue is true only
     * for the to-read mode 2.
     */
    override fun finishBack(): Intent {
        val kv: HashMap<String, Any?> = HashMap()
        kv.putAll(data1)
        kv["appCode"] = moduleCode
        kv["applyType"] = recordData["pmInsType"]

        val intent = Intent(activity, NormalSubmitActivity::class.java).putExtra("kvMap", kv)
            .putExtra("isDaiYue", operationMode == 2)
            .putExtra("appCode", moduleCode)
        if (needsFormData()) {
            intent.putExtra("formData", data)
        }
        return intent
    }

    /**
     * Attachments can be uploaded only at the start stage and only for types A and B; a type C
     * form never shows uploads.
     */
    override fun isUploadEnabled(): Boolean {
        return isStartStage() && (isTypeA() || isTypeB())
    }

    /**
     * Returns true to block the upload, after showing a message. The start-stage checks run in
     * this order: field verification, date order, contact phone (not for A), attachments, then
     * equipment. The first failure stops the checks and leaves data without the collected values.
     */
    override fun isUploadPending(): Boolean {
        if (isStartStage()) {
            // A null from collectFormData means EditUtil returned no values for the verified form,
            // and that alone blocks the upload.
            val temp: HashMap<String, Any?> = collectFormData(true) ?: return true

            // The dates are read from data, not from temp, because the time pickers write them
            // straight into data through setGuaranteeStart and setGuaranteeEnd.
            val l: Date = DateUtils2.parseDateWithPattern(
                data.get("guaranteeStartTime").toString(),
                "yyyy-MM-dd"
            )
            val r: Date = DateUtils2.parseDateWithPattern(
                data.get("guaranteeEndTime").toString(),
                "yyyy-MM-dd"
            )
            if (r.before(l)) {
                showMessage("保障结束日期不能小于开始日期")
                return true
            }

            // The contact phone is read from the freshly collected temp, since it is merged into
            // data only after all checks pass. Type A skips this check.
            if (!isTypeA() && !CommonUtils.isValidContact(
                    temp.get("siteContactPhone").toString(),
                    1
                )
            ) {
                showMessage("无效的手机号码")
                return true
            }

            // isUploadEnabled is already true here only for A and B, so type C forms skip the
            // attachment rule. For example, when daysBetween reports 3 and no file is attached,
            // the upload is blocked.
            val days = DateUtils2.daysBetween(l, r)
            // 附件为空且调度天数不小于3天时，提醒用户上传附件
            if (isUploadEnabled() && attachFiles.isEmpty() && days >= 3) {
                showMessage("调度天数不小于3天需要上传附件")
                return true
            }

            // For type B, the equipment check is the comma-joined configuration text built by
            // onEquipmentSelected, not the equipment lists.
            if (isTypeB()) {
                if (!data.hasItem("kuadeviceConfiguration")) {
                    showMessage("请至少添加一个申请应急设备配置！")
                    return true
                }
            }

            // For A and C, at least one of the four category lists must have entries.
            if (!isTypeB()) {
                if (!data.hasItem("equipmentMoonList")&&!data.hasItem("equipmentList")&&
                    !data.hasItem("equipmentUavList")&&!data.hasItem("equipmentBleList")) {
                    showMessage("请至少添加一个应急设备")
                    return true
                }
            }

            // temp is merged only after every check passed, so a failed validation never writes
            // half-collected values into data.
            data.putAll(temp)
        }

        // This runs at every stage. Each category missing from data is filled with an empty array,
        // so the submitted form always carries all four keys. Each row's phone and plate are
        // appended with a trailing comma.
        val sbPhone = StringBuffer()
        val sbNumber = StringBuffer()
        for (bean in equipmentTypes) {
            if (!data.hasItem(bean.id)){
                data[bean.id]=arrayOf<Map<String,Any?>>()
                continue
            }
            val itemList: ArrayList<Map<String, Any?>> = toRecordList(data[bean.id])
            // The two vehicle categories take their phone from theDriverPhone. The UAV and
            // portable station rows take it from uavStationLeaderPhone.
            if (bean.id.equals("equipmentMoonList") || bean.id.equals("equipmentList")) {
                for (map in itemList) {
                    sbPhone.append(map.get("theDriverPhone")).append(",")
                    sbNumber.append(map.get("licensePlate")).append(",")
                }
            } else {
                for (map in itemList) {
                    sbPhone.append(map.get("uavStationLeaderPhone")).append(",")
                    sbNumber.append(map.get("licensePlate")).append(",")
                }
            }
        }
        // The trailing comma is trimmed. For example, two rows with plates P1 and P2 build
        // "P1,P2,", which becomes "P1,P2"; with no rows the value is "".
        data1["phone"] = if (sbPhone.length>0) sbPhone.substring(0, sbPhone.length - 1) else ""
        data1["licensePlate"] = if (sbNumber.length>0) sbNumber.substring(0, sbNumber.length - 1) else ""
        return super.isUploadPending()
    }

    /**
     * Each table stays null until addEquipmentTable creates it. mergeSelectedCars uses null to
     * tell a first selection from an addition to an existing table.
     */
    private var vehicleTable: MySmartTable<YjtxcCarItem>? = null
    private var moonTable: MySmartTable<YjtxcCarItem>? = null
    private var uavTable: MySmartTable<YjtxcCarItem>? = null
    private var bleTable: MySmartTable<YjtxcCarItem>? = null

    /**
     * currentUser is read before the branch because initNewRecord does nothing without it.
     */
    override fun readIntent(intent: Intent) {

        val item = intent.getSerializableExtra("item")
        currentUser = intent.getParcelableExtra("user")
        moduleCode = intent.getStringExtra("appCode") ?: filter

        if (item != null) {
            // The cast is unchecked, and "pos" must parse as an integer or toInt throws. A missing
            // "pos" gives mode 0.
            recordData = item as HashMap<String, Any?>
            operationMode = if (recordData.contains("pos")) recordData["pos"].toString().toInt() else 0

            data1["pmInsId"] = recordData["receiptCode"]
            data1["location"] = recordData["activityDefId"]
            data1["processDefName"] = recordData["processDefName"]
            data1["workItemId"] = recordData["workItemId"]
            data1["processInstId"] = recordData["processInstId"]
            data1["workFlag"] = recordData["workFlag"]
            /*消息id*/
            data1["notificationId"] = if (recordData.hasItem("notificationId")) recordData["notificationId"] else ""
            data1["source"] = "MOBILE"
            data1["currentUserCode"] = AppState.getEncryptedUserId()
            data1["userCode"] = AppState.getEncryptedUserId()

            // 详情查询参数
            queryParams["page"] = 1
            queryParams["rows"] = 10
            // The detail query reuses the receipt code stored as pmInsId and the current activity
            // location.
            queryParams["pmInsId"] = data1["pmInsId"]
            queryParams["location"] = data1["location"]
        } else {
            data1["source"] = "MOBILE"
            data1["currentUserCode"] = AppState.getEncryptedUserId()
            data1["userCode"] = AppState.getEncryptedUserId()
            // The ".start" suffix makes isStartStage true for a new record, since operationMode
            // stays 0 and the fab is enabled.
            data1["location"] = moduleCode + ".start"
            initNewRecord()
        }
    }

    override fun isFabEnabled(): Boolean {
        return operationMode % 2 == 0
    }

    /**
     * One param map is shared by all three requests. queryParams travels nested as bodyParam and
     * data1 as kv.
     */
    override fun requestData() {

        val param = hashMapOf<String, Any?>(
            "appCode" to moduleCode,
            "currentUserCode" to AppState.getEncryptedUserId(),
            "jsonName" to "bodyParam",
            "bodyParam" to queryParams,
            "kv" to data1
        )

        // 获取表单详情。
        val o1 = fetchFormDetail(param)

        // 获取意见记录。
        val o2 = fetchOpinionHistory(param)

        // 获取办理记录（仅待办）。
        val o3 = fetchWorkItems(param)

        // 空的网络请求
        val o4 = emptyUserResult()
        // The two placeholders emit an empty NCResult at once, so they never delay the zip. The
        // zip emits only after all five sources emit, and an error from any of them goes to
        // handleError.
        val o5 = emptyRecordResult()

        // 合并请求
        subscription = Observable.zip(o1, o2, o3, o4, o5,
            { result, result1, result2, result3, result4 ->
                NCDetailZipResult5(
                    result.data,
                    result1.data,
                    result2.data,
                    result3.data,
                    result4.data
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { zipResult -> this.onDetailLoaded(zipResult) },
                { e -> handleError(e) }
            )
    }

    /**
     * For a new record, the locally filled data is shown and every server result is ignored.
     */
    private fun onDetailLoaded(zipResult: NCDetailZipResult5<*, *, *, *, *>) {
        /*已登录状态视为新增状态*/
        if (hasCurrentUser()) {
            onDataLoaded(data)
            return
        }
        // Opinions are kept even if the detail turns out null, but that case ends in handleError
        // anyway.
        dataL = zipResult.suggs as List<CommonSuggResult>?

        if (zipResult.detail == null) {
            handleError(APIException(500, "服务器返回详情为空"))
            return
        }

        handleRecordDate(zipResult.records as HashMap<String, Any?>?)
        val kv: HashMap<String, Any?> = zipResult.detail as HashMap<String, Any?>

        // 附件列表数据
        if (kv.hasItem("attachmentList"))
            // The attachments are stored for buildAttachmentModels.
            data4 = kv["attachmentList"] as List<Map<String, String>>

        // A missing id is stored as the text "null".
        data1["formId"] = kv["id"].toString()
        onDataLoaded(kv)
    }

    /**
     * Placeholder that fills one of the zip's five slots.
     */
    private fun emptyUserResult(): Observable<NCResult<BPSUserInfoBean>> {
        return Observable.just(NCResult())
    }

    /**
     * The title and creator come from recordData, not from the detail map, so a new record shows
     * the values set in initNewRecord.
     */
    override fun bindDetail(detailData: HashMap<String, Any?>) {
        binding.selectableTextTwo.text = recordData["receiptTitle"].toString()
        if (recordData.hasItem("createUserName")) {
            binding.selectableTextOne.text = recordData["createUserName"].toString()
        } else {
            ViewUtils.gone(binding.selectableTextOne)
        }

        // The editor must exist before addDetailLines and any equipment table, since both add
        // their views through it.
        this.editUtil = EditUtil(activity, layoutInflater, footerLayout)

        // Form rows can be edited only at the start stage. The equipment tables can still be
        // editable at the chief audit stage.
        val editable = isStartStage()
        this.editUtil.setBaseInfoContainer(binding.sixthLinearLayout)
        this.editUtil.addBaseLine(arrayOf(
            "工单编号", "orderNumber", detailData["orderNumber"],
            "申请人", "userName", detailData["userName"]
        ))

        this.editUtil.addBaseLine(arrayOf(
            "申请人所在单位", "applicantUnit", detailData["applicantUnit"],
            "申请人联系方式", "applicantPhone", detailData["applicantPhone"]
        ))
        addDetailLines(editable)

        if (isTodoMode()) {
            binding.secondLinearLayout.visibility = View.VISIBLE
            showHandlerList()
        } else {
            binding.secondLinearLayout.visibility = View.GONE
        }
    }

    private fun isTodoMode(): Boolean {
        return operationMode == 1
    }

    /**
     * The adapter wraps handlerList as filled by handleRecordDate.
     */
    private fun showHandlerList() {
        val adapter = CwnkHandlerAdapter(this, handlerList)
        binding.secondListView.adapter = adapter
    }

    /**
     * Runs only when currentUser is set. The "id" extra picks the type: "yjtxc-0031" gives C,
     * "yjtxc-0029" gives B, and anything else, including no extra, gives A.
     */
    private fun initNewRecord() {
        currentUser?.let {
            // The form map is replaced first, so the writes below land in the new map that
            // onDetailLoaded later shows.
            this.setData(HashMap())
            this.recordData = HashMap()

            val tempType: String = when (intent.getStringExtra("id")) {
                "yjtxc-0031" -> "C"
                "yjtxc-0029" -> "B"
                else -> "A"
            }

            this.recordData["pmInsType"] = tempType

            if (this.isTypeC()) {
                this.recordData["receiptTitle"] = "战时调度申请表"
            } else {
                this.recordData["receiptTitle"] = "日常应急调度申请表"
            }

            // The applicant fields come from the signed-in user's profile, and applyDate is the
            // current time.
            this.recordData["createUserName"] = it.truename
            this.data["processType"] = tempType
            this.data["applicantUnit"] = it.belongCompanyName
            this.data["applyDept"] = it.belongDepartmentName
            this.data["trueName"] = AppState.getTrueName()
            this.data["applyUser"] = it.truename
            this.data["userName"] = it.truename
            this.data["applicantPhone"] = it.preferredMobile
            this.data["applyDate"] = DateUtils2.formatDateTime(System.currentTimeMillis())
        }
    }

    /**
     * Rows shown for every type: the two dates, address, expected count, event name and overview.
     * B and C add the count, contact, contact phone and nature rows. C adds the city, and B adds
     * the manufacturer and the configuration check group.
     */
    private fun addDetailLines(editable: Boolean) {
        // The time callbacks write into data at once. isUploadPending, uploadFile and the table
        // date picker read the dates from there before any form collection.
        data.addLine(
            editUtil, "保障开始时间", "guaranteeStartTime",
            type = EditUtil.EditType.time, editable = editable,
            callback = CompleteCallback { time -> setGuaranteeStart(time) })

        data.addLine(
            editUtil, "保障结束时间", "guaranteeEndTime",
            type = EditUtil.EditType.time, editable = editable,
            callback = CompleteCallback { time -> setGuaranteeEnd(time) })

        if (isTypeB() || isTypeC()) {
            if (isTypeC()) {
                data.addLine(
                    editUtil, "保障地市", "application_type",
                    type = EditUtil.EditType.option,
                    editable = editable, optionValueKey = "specificCity"
                )
            }

            data.addLine(
                editUtil, "申请应急设备台数", "equipmenApplicationsNum",
                editable = editable, visible = false, onlyNumber = true
            )

            if (isTypeB()) {
                data.addLine(
                    editUtil, "申请应急设备厂家", "application_manufacturer",
                    type = EditUtil.EditType.option, required = false, editable = editable, visible = false,
                    optionValueKey = "equipmentManufacturer"
                )
            }

            data.addLine(
                editUtil, "保障现场联系人", "siteContact",
                editable = editable, visible = false
            )

            data.addLine(
                editUtil, "保障现场联系人电话", "siteContactPhone",
                editable = editable, visible = false, onlyNumber = true
            )

            data.addLine(
                editUtil,
                "保障性质",
                "application_properties",
                type = EditUtil.EditType.option,
                editable = editable,
                optionValueKey = "securityProperties"
            )

        }

        data.addLine(
            editUtil,
            "保障具体地址",
            "specificAddress",
            required = false,
            editable = editable
        )

        data.addLine(
            editUtil, "预计人数", "numberExpected",
            required = false, editable = editable, onlyNumber = true
        )

        data.addLine(
            editUtil, "活动名称", "nameEvent",
            editable = editable
        )

        if (isTypeB()) {
            for (bean in equipmentTypes) {
                // Each checkbox state is a substring match of its name in the stored configuration
                // text. For example, "卫星车,无人机高空站" checks items 0 and 2.
                bean.selected = data.get("kuadeviceConfiguration").toString().contains(bean.name)
            }

            // The callback index i is the position in equipmentTypes, which onEquipmentSelected
            // uses directly.
            editUtil.addCheckGroup(editable, "申请应急设备配置", equipmentTypes) { i, selected ->
                this.onEquipmentSelected(
                    i,
                    selected
                )
            }
        }

        data.addLine(
            editUtil, "事件概要", "itemOverview",
            editable = editable, maxNumber = 300,
            hint = "活动简要说明，文字不超过300字，如因疫情原因跨地市调度，需提供出入该地市的相关政策信息"
        )

        // The order matters. Type B shows editable tables only at the chief audit stage and
        // returns early elsewhere. The dispatch stage shows read-only tables, and the other types
        // follow the start-stage editability.
        if (isChiefAuditStage()) {
            setupEquipmentRows(true)
        } else if (isVehicleDispatchStage()) {
            setupEquipmentRows(false)
        } else if (isTypeB()) {
            return
        } else {
            setupEquipmentRows(editable)
        }
    }

    /**
     * These are assigned in setupEquipmentRows. mergeSelectedCars reads them, which works because
     * the add buttons that lead there exist only after setupEquipmentRows has run.
     */
    private lateinit var moonLayout: RelativeLayout
    private lateinit var vehicleLayout: RelativeLayout
    private lateinit var uavLayout: RelativeLayout
    private lateinit var bleLayout: RelativeLayout

    /**
     * On screen the rows run large vehicle (index 1), satellite vehicle (0), UAV (2), then
     * portable station (3). Each row is followed by its table when data already holds entries for
     * that category.
     */
    private fun setupEquipmentRows(editable: Boolean) {
        editUtil.addPrimaryTitle("应急设备信息")
        val vehicleEquipment = equipmentTypes[1]
        vehicleLayout = editUtil.addMoreInfoRowWithRightButton(editable,
            vehicleEquipment.name,
            "新增",
            getDrawable(R.drawable.icon_add2),
            false) { view -> onAddVehicle(vehicleEquipment, view) }
        addEquipmentTable(vehicleEquipment.id, editable,-1)
        val moonEquipment = equipmentTypes[0]
        moonLayout = editUtil.addMoreInfoRowWithRightButton(editable,
            moonEquipment.name,
            "新增",
            getDrawable(R.drawable.icon_add2),
            false) { view -> onAddMoon(moonEquipment, view) }
        addEquipmentTable(moonEquipment.id, editable,-1)
        val uavEquipment = equipmentTypes[2]
        uavLayout = editUtil.addMoreInfoRowWithRightButton(editable,
            uavEquipment.name,
            "新增",
            getDrawable(R.drawable.icon_add2),
            false) { view -> onAddUav(uavEquipment, view) }
        addEquipmentTable(uavEquipment.id, editable,-1)
        val bleEquipment = equipmentTypes[3]
        bleLayout = editUtil.addMoreInfoRowWithRightButton(editable,
            bleEquipment.name,
            "新增",
            getDrawable(R.drawable.icon_add2),
            false) { view -> onAddBle(bleEquipment, view) }
        addEquipmentTable(bleEquipment.id, editable,-1)
    }

    /**
     * The stored attachment maps are turned into NmaFileBean by a Gson round trip: serialize, then
     * parse with the list type.
     */
    override fun getExtraAttachments(): List<MMDetailResult.NmaFileBean>? {
        if (data.hasItem("attachmentList")) {
            val type: Type =
                object : TypeToken<List<MMDetailResult.NmaFileBean?>?>() {}.getType()
            val jsonElement: String = gson.toJson(data.get("attachmentList"))
            return gson.fromJson<List<MMDetailResult.NmaFileBean>>(
                jsonElement,
                type
            )
        }
        return super.getExtraAttachments()
    }

    /**
     * The opinions are listed in reverse of the server order. null means there are no opinions to
     * show.
     */
    override fun buildSuggestModels(detailData: HashMap<String, Any?>): List<BMSuggestModel>? {
        if (dataL == null || dataL!!.isEmpty()) {
            return null
        }
        val suggestModelList: MutableList<BMSuggestModel> = java.util.ArrayList()
        for (result in dataL!!.reversed()) {
            val suggestModel = BMSuggestModel()
            suggestModel.setApprovingDate(result.MODIFIEDTIME)
            suggestModel.setApprovingOpinion(result.CONTENT)
            suggestModel.setApproverName(result.PRODUCERNAME)
            suggestModel.setCurrentNodeName(result.ORGNAME)
            suggestModelList.add(suggestModel)
        }

        return suggestModelList
    }

    /**
     * Each stored attachment map becomes a BMDetailAttatchModel through map2BMAttatch. null means
     * there are none.
     */
    override fun buildAttachmentModels(detailData: HashMap<String, Any?>): List<BMDetailAttatchModel>? {
        if (data4 == null || data4!!.isEmpty()) {
            return null
        }

        val attachmentModelList: MutableList<BMDetailAttatchModel> = java.util.ArrayList()
        for (result in data4!!) {
            val attachModel = map2BMAttatch(result)
            attachmentModelList.add(attachModel)
        }
        return attachmentModelList
    }

    /**
     * A Gson round trip turns the stored maps into YjtxcCarItem objects. In editable tables every
     * item gets canEdit "1", the field the delete column draws from. Otherwise canEdit is left as
     * stored.
     */
    private fun loadCarItems(key: String, editable: Boolean): List<YjtxcCarItem> {
        val type: Type =
            object : TypeToken<List<YjtxcCarItem?>?>() {}.getType()
        val jsonElement: String = gson.toJson(data.get(key))
        val carItemList = gson.fromJson<List<YjtxcCarItem>>(jsonElement, type)
        for (item in carItemList) {
            if (editable) {
                item.canEdit = "1"
            }
        }
        return carItemList
    }


    private fun addEquipmentTable(
        key: String,
        editable: Boolean,
        index: Int
    ) {
        // A category with no entries gets no table. The first table for it is built by
        // mergeSelectedCars after a selection.
        if (!data.hasItem(key)) return
        val carItemList = loadCarItems(key, editable)
        val v =
            this.layoutInflater.inflate(R.layout.activity_nbfdz_mysmarttable, null) as LinearLayout
        val smartTable = v.findViewById<MySmartTable<YjtxcCarItem>>(R.id.smart)

        val deleteColumn = com.bin.david.form.data.column.Column<String>(
            "操作", "canEdit", DeleteCellDrawer(
                com.bin.david.form.utils.DensityUtils.dp2px(this@YjtxcDetailActivity, 24f), this@YjtxcDetailActivity
            )
        )


        // mapOf keeps insertion order, so columns appear as listed. Each value names the
        // YjtxcCarItem field that the column shows.
        val tableHeaders: Map<String, String> = when (key) {
            "equipmentUavList" -> mapOf(
                "地市" to "cities",
                "设备厂家" to "equipmentManufacturer",
                "无人机高空站编号" to "licensePlate",
                "无人机高空基站负责人" to "uavStationLeader",
                "负责人手机号" to "uavStationLeaderPhone",
            )

            "equipmentBleList" -> mapOf(
                "地市" to "cities",
                "设备厂家" to "equipmentManufacturer",
                "卫星便携站编号" to "licensePlate",
                "卫星便携站负责人" to "chiefWritingStation",
                "负责人手机号" to "uavStationLeaderPhone"
            )

            else -> mapOf(
                "调用应急车地市" to "cities",
                "调用应急车车牌号" to "licensePlate",
                "调用应急车联系人" to "openingStation",
                "调用应急车联系电话" to "openingStationPhone",
            )
        }
        // At the dispatch stage, start and end time come first, as columns 0 and 1. canOperateItem
        // and the date callback rely on that order.
        val labelMaps: Map<String, String> = if (isVehicleDispatchStage()) {
            mapOf(
                "开始时间" to "startTime",
                "结束时间" to "endTime",
            ) + tableHeaders
        } else {
            tableHeaders
        }

        val columns=labelMaps.entries.map{ com.bin.david.form.data.column.Column<String>(it.key,it.value) }.toMutableList()
        // The delete column is appended last. Without the time columns, its index equals
        // tableHeaders.size, which the click handler tests.
        if (editable){
            columns.add(deleteColumn)
        }

        val tableData = com.bin.david.form.data.table.TableData("",carItemList,columns.toList())
        val config = smartTable.config
        config.setColumnTitleBackground(
            com.bin.david.form.data.format.bg.BaseBackgroundFormat(
                ContextCompat.getColor(
                    this@YjtxcDetailActivity, R.color.smart_tab_bg
                )
            )
        )
        config.setShowTableTitle(false)
        config.setShowXSequence(false)
        config.setShowYSequence(false)
        config.setContentCellBackgroundFormat(object : com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo<*>>() {
            override fun getTextColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                // Cells the current user may edit get their text in the theme colour. Returning 0
                // leaves the style's text colour.
                if (canOperateItem(cellInfo.col,carItemList,cellInfo.row)) {
                    return ContextCompat.getColor(activity, R.color.default_theme)
                }
                return 0
            }

            override fun getBackGroundColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                return 0
            }
        })



        // A delete removes the same row index from the stored list in data and from the table's
        // item list, keeping the two aligned.
        tableData.setOnItemClickListener(com.bin.david.form.data.table.TableData.OnItemClickListener<String> { column, value, s1, col, row ->
            if (editable&&col==tableHeaders.size) {
                showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除") { _: DialogInterface?, _: Int ->
                    val tempList=data.get(key)
                    (tempList as ArrayList<*>).removeAt(row)
                    smartTable.tableData.t.removeAt(row)
                    smartTable.notifyDataChanged()
                }
                return@OnItemClickListener
            }

            // Date editing is allowed only where canOperateItem returns true. The picker is
            // bounded by the guarantee start and end dates, and it writes start for column 0 and
            // end otherwise.
            if (!canOperateItem(col,carItemList,row)) return@OnItemClickListener
            // 编辑日期
            val item = carItemList[row]
            val startDate = data["guaranteeStartTime"].toString()
            val endDate = data["guaranteeEndTime"].toString()
            createCustomDatePicker(
                DateUtils2.parseDate(startDate),
                DateUtils2.parseDate(endDate),
                item.startTime, null,
                CompleteCallback { date ->
                    if (col==0) item.startTime = date else item.endTime = date
                    // A copy of the row with the new date replaces the stored row, and the list is
                    // written back to data[key]. toRecordList may return a new list, and the
                    // write-back keeps the submitted form in step with the displayed item.
                    val storedList = toRecordList(data[key])
                    val storedRow = HashMap<String, Any?>(storedList[row])
                    storedRow[if (col == 0) "startTime" else "endTime"] = date
                    storedList[row] = storedRow
                    data[key] = storedList
                    smartTable.notifyDataChanged()
                }, EditUtil.EditType.time
            ).show()

        })

        smartTable.setTableData(tableData)
        smartTable.setCanVerticalScroll(false)
        // index is -1 on the first layout. mergeSelectedCars passes the slot just below the
        // category row.
        editUtil.addViewAtIndexWithMargin(v, 0, index)

        // Keeping the table lets mergeSelectedCars find it and replace its view on the next
        // selection.
        when (key) {
            "equipmentMoonList" -> this.moonTable = smartTable
            "equipmentUavList" -> this.uavTable = smartTable
            "equipmentBleList" -> this.bleTable = smartTable
            "equipmentList" -> this.vehicleTable = smartTable
        }
    }

    /**
     * Returns true only at the vehicle dispatch stage, for columns 0 or 1, on a row whose userName
     * contains the current user's true name. For example, with userName "A,B" and the true name
     * "B", the result is true. Empty lists or an empty userName give false.
     */
    private fun canOperateItem(i: Int,
                               carItemList: List<YjtxcCarItem>,
                               row: Int): Boolean {
        if (CommonUtils.isListEmpty(carItemList)) return false
        if (TextUtils.isEmpty(carItemList[row].userName)) return false
        // 车辆调度环节中，本人负责的条目可编辑开始/结束时间
        var operable = false
        if (isVehicleDispatchStage() && (i == 0||i==1)) {
            if (carItemList[row].userName.contains(AppState.getTrueName())) operable =
                true
        }
        return operable
    }

    private fun setGuaranteeStart(time: String) {
        data["guaranteeStartTime"] = time
    }

    private fun setGuaranteeEnd(time: String) {
        data["guaranteeEndTime"] = time
    }

    /**
     * Returns null when collectValues yields nothing. Otherwise it returns a new map of the form
     * values plus the current attachFiles under attachmentList.
     */
    private fun collectFormData(verify: Boolean): HashMap<String, Any?>? {
        val formData = editUtil.collectValues(null, verify) ?: return null
        val temp = HashMap<String, Any?>()
        temp.putAll(formData)
        temp["attachmentList"] = this.attachFiles
        return temp
    }

    /**
     * Draws the same delete icon in every cell of its column, whatever the value, at size × size
     * pixels. getContext supplies the activity for loading the drawable.
     */
    private class DeleteCellDrawer(size: Int, activity: YjtxcDetailActivity) :
        com.bin.david.form.data.format.draw.ImageResDrawFormat<String>(size, size) {
        private val activity = activity

        override fun getContext(): Context {
            return activity
        }

        override fun getResourceID(isCheck: String, value: String, position: Int): Int {
            return R.drawable.icon_delete
        }
    }

    private val gson = Gson()

    /**
     * For a new record this emits an empty result at once instead of calling the
     * "applicationForm$getFormDetail$api" endpoint.
     */
    private fun fetchFormDetail(
        kv: HashMap<String, Any?>
    ): Observable<NCResult<HashMap<String, Any?>>> {
        return if (hasCurrentUser()) {
            Observable.just(NCResult())
        } else {
            ApiClient.getTokenApi().getMap("${formKey}\$getFormDetail\$api", kv)
        }
    }

    private fun fetchOpinionHistory(
        kv: HashMap<String, Any?>
    ): Observable<NCResult<List<CommonSuggResult>>> {
        return if (hasCurrentUser()) {
            Observable.just(NCResult())
        } else {
            ApiClient.getTokenApi()
                .getJfgdProcessHistory("queryOpinionHistory\$api\$getWfOptMags", kv)
        }
    }

    private fun fetchWorkItems(
        kv: HashMap<String, Any?>
    ): Observable<NCResult<HashMap<String, Any?>>> {
        return if (hasCurrentUser() || !isTodoMode()) {
            Observable.just(NCResult())
        } else {
            ApiClient.getTokenApi()
                .getMap("queryProcessHistory\$api\$getWorkItems", kv)
        }
    }

    private fun emptyRecordResult(): Observable<NCResult<List<HashMap<String, Any?>>>> {
        return Observable.just(NCResult())
    }

    /**
     * The parameter shadows the recordData field, and only the argument is read. Its "approval"
     * entry is parsed by a Gson round trip, and only entries with currentState 10 are appended to
     * handlerList.
     */
    private fun handleRecordDate(recordData: HashMap<String, Any?>?) {
        recordData ?: return

        val type: Type =
            object : TypeToken<List<CwnkCurrentHandlerResult?>?>() {}.getType()
        val jsonElement: String = gson.toJson(recordData.get("approval"))
        val currentHandlerList = gson.fromJson<List<CwnkCurrentHandlerResult>>(jsonElement, type)
        // 办理记录，只保留状态为10的记录
        if (currentHandlerList != null) {
            for (result in currentHandlerList) {
                val currentState = result.currentState
                if (currentState == null || currentState != 10) continue
                handlerList.add(result)
            }
        }
    }

    /**
     * Error path of the equipment query. It clears the loading indicator that uploadFile showed.
     */
    private fun onQueryError(err: Throwable) {
        err.printStackTrace()
        hideLoading()
        showMessage(err.message)
    }

    /**
     * Fixed prefix for the form endpoints, used both in fetchFormDetail and in the equipment
     * query.
     */
    private val formKey: String
        get() {
            return "applicationForm"
        }

    /**
     * Filled in the init block. Several places rely on the order: 0 satellite vehicle, 1 large
     * vehicle, 2 UAV, 3 portable station. The selected flags on these beans are changed by the
     * check group.
     */
    private val equipmentTypes: List<NameValueBean>

    /**
     * Both dates must be set and in order before the query runs. Each failure shows a message and
     * returns, since showMessage's Unit is the function's result.
     */
    private fun uploadFile(carType: String) {

        data.let {
            if (!it.hasItem("guaranteeStartTime"))
                return showMessage("请选择保障开始/结束时间")
            if (!it.hasItem("guaranteeEndTime"))
                return showMessage("请选择保障开始/结束时间")

            val startDate = DateUtils2.parseDateWithPattern(
                data["guaranteeStartTime"].toString(),
                "yyyy-MM-dd"
            )

            val endDate = DateUtils2.parseDateWithPattern(
                data["guaranteeEndTime"].toString(),
                "yyyy-MM-dd"
            )

            if (endDate.before(startDate)) return showMessage("保障结束日期不能小于开始日期")

            showDefaultLoading()
            val kv: MutableMap<String, Any?> = java.util.HashMap()
            kv["appCode"] = moduleCode
            kv["currentUserCode"] = AppState.getEncryptedUserId()
            val kv2: MutableMap<String, Any?> = java.util.HashMap()
            kv2["source"] = "MOBILE"
            kv2["userCode"] = AppState.getEncryptedUserId()
            kv["kv"] = kv2

            kv["jsonName"] = "bodyParam"
            val bodyParam: MutableMap<String, Any?> = java.util.HashMap()


            // The applicant's unit is sent as the city filter, and carType is the category's
            // display name.
            bodyParam["cities"] = it["applicantUnit"]

            bodyParam["carType"] = carType

            // For a new record, pmInsId is sent empty. Otherwise it is recordData's own pmInsId
            // entry.
            bodyParam["pmInsId"] = if (hasCurrentUser()) "" else recordData["pmInsId"].toString()
            bodyParam["startTime"] = data["guaranteeStartTime"]
            bodyParam["endTime"] = data["guaranteeEndTime"]
            bodyParam["processType"] = recordData["pmInsType"]

            kv["bodyParam"] = bodyParam
            subscription =
                ApiClient.getTokenApi().getList("${formKey}\$api\$findByCarTime", kv)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            onCarsLoaded(
                                carType,
                                result
                            )
                        },
                        { err: Throwable -> onQueryError(err) })
        }
    }

    /**
     * Builds the multi-select display fields for each result. For example, plate X1 in city C
     * becomes "X1(C)" for the station types, while vehicles also append the manufacturer inside
     * the brackets.
     */
    private fun onCarsLoaded(
        carType: String?,
        result: NCResult<out List<HashMap<String, Any?>>>
    ) {
        hideLoading()
        val datas = result.data
        if (datas.isNullOrEmpty()) {
            showMessage("暂无数据")
            return
        }
        datas.forEach {
            if (carType == "无人机高空站") {
                it["mTitle"] = "${it["licensePlate"]}(${it["cities"]})"
                it["mSubTitle"] = "厂家：${it["equipmentManufacturer"]}\n" +
                        "无人机基站负责人：${it["uavStationLeader"]}/${it["uavStationLeaderPhone"]}"
            } else if (carType == "卫星便携站") {
                it["mTitle"] = "${it["licensePlate"]}(${it["cities"]})"
                it["mSubTitle"] = "厂家：${it["equipmentManufacturer"]}\n" +
                        "卫星便携站负责人：${it["chiefWritingStation"]}/${it["uavStationLeaderPhone"]}"
            } else {
                it["mTitle"] = "${it["licensePlate"]}(${it["cities"]}/${it["equipmentManufacturer"]})"
                it["mSubTitle"] = "司机：${it["theDriver"]}/" +
                        "${it["theDriverPhone"]}\n" +
                        "负责开站人员：${it["openingStation"]}/${it["openingStationPhone"]}"
            }
            it["mDate"] = it["schedulingCondition"].toString()
            it["mEnable"] = it["isShow"]
        }

        // selectedIndex is set here so onMultiSelectResult knows which category the choice belongs
        // to.
        selectedIndex = indexOfEquipmentType(carType)
        val key = equipmentTypes[selectedIndex].id
        if (data.get(key) != null) {
            val carList = toRecordList(data.get(key))

            // An empty stored list has no plates to pre-mark, so the picker opens unmarked.
            if (carList.isEmpty()) {
                startMultiSelect(ArrayList(datas))
                return
            }
            // Results whose plate is already stored for this category come pre-selected through
            // mSelected.
            val existPlateNumbers = carList.map {
                it["licensePlate"]
            }
            datas.forEach {
                if (existPlateNumbers.contains(it["licensePlate"])) {
                    it["mSelected"] = true
                }
            }
        }
        startMultiSelect(ArrayList(datas))
    }

    /**
     * A name not found falls back to index 0, the satellite vehicle category.
     */
    private fun indexOfEquipmentType(type: String?): Int {
        var index = equipmentTypes.indexOfFirst { it.name == type }
        if (index == -1) index=0
        return index
    }


    /**
     * Server timestamps are dropped, and id is moved to carId as text, so a missing id becomes
     * "null". The cleaned rows then go to the table chosen by selectedIndex, with 0 or any other
     * value going to the satellite vehicle table.
     */
    override fun onMultiSelectResult(
        selectedMap: ArrayList<HashMap<String, Any?>>
    ) {
        super.onMultiSelectResult(selectedMap)
        selectedMap.forEach { dataMap ->
            if (dataMap.containsKey("modifiedTime")) dataMap.remove("modifiedTime")
            if (dataMap.containsKey("createdTime")) dataMap.remove("createdTime")
            dataMap["carId"] =dataMap["id"].toString()
            if (dataMap.containsKey("id")) dataMap.remove("id")
        }

        when (selectedIndex) {
            1 -> mergeSelectedCars(selectedMap, vehicleTable, vehicleLayout, selectedIndex)
            2 -> mergeSelectedCars(selectedMap, uavTable, uavLayout, selectedIndex)
            3 -> mergeSelectedCars(selectedMap, bleTable, bleLayout, selectedIndex)
            else -> mergeSelectedCars(selectedMap, moonTable, moonLayout, selectedIndex)
        }

    }

    /**
     * The table slot is the view right after the category row; for example, a row at child 4 puts
     * the table at 5. The first selection is stored as is. Later selections append only plates not
     * yet present, and the old table view is removed before an editable one is built in the same
     * slot.
     */
    private fun mergeSelectedCars(
        selectedMap: ArrayList<HashMap<String, Any?>>,
        carTable: MySmartTable<YjtxcCarItem>?,
        carLayout: RelativeLayout,
        i: Int
    ) {
        val typeName = equipmentTypes[i].id
        val layIndex = footerLayout.indexOfChild(carLayout) + 1
        if (carTable == null) {
            data[typeName] = selectedMap
        } else {
            // When the stored value is already an ArrayList, temp is that same list, so the
            // additions land in data directly.
            val temp = toRecordList(data[typeName])
            val existPlates = temp.map { it["licensePlate"] }
            selectedMap.forEach {
                if (existPlates.contains(it["licensePlate"])) {
                    return@forEach
                }
                temp.add(it)
            }
            footerLayout.removeViewAt(layIndex)
        }
        addEquipmentTable(typeName, true, layIndex)
    }

    /**
     * null gives a new empty list. An Array, as isUploadPending writes for empty categories, is
     * converted into a new list through Gson. Anything else is returned as the same object with an
     * unchecked cast.
     */
    private fun toRecordList(item: Any?): ArrayList<Map<String, Any?>> {
        if (item == null) return arrayListOf()
        val type: Type =
            object : TypeToken<ArrayList<Map<String, Any?>?>?>() {}.getType()
        return if (item is Array<*>) {
            // 将数组类型转换为列表
            val jsonElement: String = gson.toJson(item)
            gson.fromJson<ArrayList<Map<String, Any?>>>(
                jsonElement,
                type
            )
        } else {
            item as ArrayList<Map<String, Any?>>
        }
    }

    /**
     * Runs after the property initializers above it, such as gson. It must set equipmentTypes,
     * which has no initializer of its own.
     */
    init {
        val tempList: MutableList<NameValueBean> = java.util.ArrayList()
        val bean = NameValueBean()
        bean.name = "卫星车"
        bean.id = "equipmentMoonList"
        tempList.add(bean)
        val bean2 = NameValueBean()
        bean2.name = "大型应急车"
        bean2.id = "equipmentList"
        tempList.add(bean2)
        val bean3 = NameValueBean()
        bean3.name = "无人机高空站"
        bean3.id = "equipmentUavList"
        tempList.add(bean3)
        val bean4 = NameValueBean()
        bean4.name = "卫星便携站"
        bean4.id = "equipmentBleList"
        tempList.add(bean4)
        equipmentTypes = tempList
    }

    /**
     * Rebuilds the joined names in equipmentTypes order, not click order. For example, checking
     * item 2 then item 0 gives "卫星车,无人机高空站". Unchecking every item gives "".
     */
    private fun onEquipmentSelected(i: Int, selected: Boolean) {
        equipmentTypes[i].selected = selected
        val selectedText = StringBuffer()
        for (bean in equipmentTypes) {
            if (bean.selected) {
                selectedText.append(bean.name).append(",")
            }
        }
        data["kuadeviceConfiguration"] =
            if (selectedText.length>0) selectedText.substring(0, selectedText.length - 1) else ""
    }

    /**
     * Each add handler passes its category name to uploadFile. That name filters the query and
     * later picks the target table through indexOfEquipmentType.
     */
    private fun onAddVehicle(item: NameValueBean, view: View) {
        uploadFile(item.name)
    }

    private fun onAddMoon(item: NameValueBean, view: View) {
        uploadFile(item.name)
    }

    private fun onAddUav(item: NameValueBean, view: View) {
        uploadFile(item.name)
    }

    private fun onAddBle(item: NameValueBean, view: View) {
        uploadFile(item.name)
    }

    /**
     * The same value "apply" is returned in every mode.
     */
    fun getOperationType(): String {
        return "apply"
    }

    fun onSingleSelectResult(result: String) {}
}
