/*
 * Shows one record, passed in by the caller, as a read-only detail screen grouped into three
 * titled sections. readIntent stores the map from the launching intent, and requestData fetches
 * nothing and only hides the loading indicator. initViews passes that stored map to onDataLoaded.
 * bindDetail builds an EditUtil over the content and footer layouts, then adds one labelled line
 * per key. No suggestions, attachments, floating button or result intent are supplied.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk

import android.content.Intent
import android.view.View

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding
import moa.simbest.ha.chinamobile.com.maip.ext.addLine
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil

class NqrsjdcxDetail2Activity : NewBaseDetailActivity<Map<String, Any>>() {

    /**
     * Holds the record from the intent; starts empty so it is non-null even before readIntent
     * runs.
     */
    private var itemData: HashMap<String, Any> = hashMapOf()

    /**
     * Created anew on each bindDetail call, so it must not be read before bindDetail has run.
     */
    private lateinit var eu: EditUtil

    /**
     * Returning null means this screen gives no result intent back when it closes.
     */
    override fun finishBack(): Intent? {
        return null
    }

    override fun readIntent(intent: Intent) {
        // The caller must put a serializable HashMap under "item"; if the extra is missing or of
        // another type, this cast throws.
        itemData = intent.getSerializableExtra("item") as HashMap<String, Any>
    }

    /**
     * The data already came in with the intent, so there is no request to wait for and the loader
     * is simply dismissed.
     */
    override fun requestData() {
        hideLoading()
    }

    override fun initViews() {
        super.initViews()
        // Must come after super.initViews() so the base layouts exist before the record is handed
        // on for display.
        onDataLoaded(itemData)
    }

    override fun isFabEnabled(): Boolean {
        return false;
    }


    override fun bindDetail(values: Map<String, Any>) {
        // EditUtil gets the footer layout here and the content layout on the next line as its base
        // info container, so the following calls write into those views.
        eu = EditUtil(activity, layoutInflater, getFooterLayout());
        eu.setBaseInfoContainer(getContentLayout());

        // Header, its divider and the sixth section are hidden, leaving only the titled info
        // blocks built below.
        binding.headerLayout.visibility = View.GONE;
        binding.headerDivider.visibility = View.GONE;
        binding.sixthLinearLayout.visibility = View.GONE;

        // Section on the use of supervision means in embedded prevention work: risk back-checks
        // and supervision checks, each with a count and a description.
        eu.addInfoText("嵌入式防控工作监督手段运用情况")
        values.addLine(
            eu,
            show = "风险倒查次数",
            key = "riskBackcheckNum",
        )
        values.addLine(
            eu,
            show = "发现问题或风险数量",
            key = "riskProblemNum",
        )
        // Free-text description fields pass isCleared = false, while the numeric lines keep the
        // extension's default.
        values.addLine(
            eu,
            show = "问题或风险概述",
            key = "riskProblemDes",
            isCleared = false
        )
        values.addLine(
            eu,
            show = "监督检查次数",
            key = "watchCheckNum",
        )
        values.addLine(
            eu,
            show = "发现问题或风险数量",
            key = "watchFindNum",
        )
        values.addLine(
            eu,
            show = "问题或风险概述",
            key = "watchDes",
            isCleared = false
        )
        // Section on rectification and long-term mechanisms: rectification counts, added, revised
        // and deleted risk points and measures, then system and money figures with their
        // descriptions.
        eu.addInfoText("整治整改及长效机制情况")
        values.addLine(
            eu,
            show = "问题整治数量",
            key = "rectifyNum",
        )
        values.addLine(
            eu,
            show = "整治整改概述",
            key = "rectifyDes",
            isCleared = false
        )
        values.addLine(
            eu,
            show = "新增廉洁风险（点）数量",
            key = "addRiskPoints",
        )
        values.addLine(
            eu,
            show = "修订廉洁风险（点）数量",
            key = "editRiskPoints",
        )
        values.addLine(
            eu,
            show = "删除廉洁风险（点）数量",
            key = "deleteRiskPoints",
        )

        values.addLine(
            eu,
            show = "新增防控措施数量",
            key = "addMeasures",
        )
        values.addLine(
            eu,
            show = "修订防控措施数量",
            key = "editMeasures",
        )
        values.addLine(
            eu,
            show = "删除防控措施数量",
            key = "deleteMeasures",
        )

        values.addLine(
            eu,
            show = "完善制度流程数量",
            key = "systemNum",
        )
        values.addLine(
            eu,
            show = "新增系统数量",
            key = "systemPreventionNum",
        )
        values.addLine(
            eu,
            show = "完善制度流程、新增系统概述",
            key = "systemDes",
            isCleared = false
        )

        values.addLine(
            eu,
            show = "制止、纠正苗头性、倾向性问题数量（个）",
            key = "riskPointNum",
        )
        values.addLine(
            eu,
            show = "详情（文字描述）",
            key = "riskPointDes",
            isCleared = false
        )
        values.addLine(
            eu,
            show = "叫停违规项目数量（个）",
            key = "illegalItemsNum",
        )
        values.addLine(
            eu,
            show = "详情（文字描述）",
            key = "illegalItemsDes",
            isCleared = false
        )
        values.addLine(
            eu,
            show = "挽回损失金额（万元）",
            key = "lossMoney",
        )
        values.addLine(
            eu,
            show = "详情（文字描述）",
            key = "lossMoneyDes",
            isCleared = false
        )
        values.addLine(
            eu,
            show = "创造效益、节约资金或提高资金使用效率金额（万元）",
            key = "profitMoney",
        )
        values.addLine(
            eu,
            show = "详情（文字描述）",
            key = "profitMoneyDes",
            isCleared = false
        )
        // Section on handling and accountability; these calls pass the label positionally rather
        // than as show.
        eu.addInfoText("处置问责情况")
        values.addLine(
            eu,
            "调整关键岗位（人次）",
            key = "adjustPersonnel",
        )
        values.addLine(
            eu,
            "谈话提醒、批评教育（人次）",
            key = "criticismsNum",
        )
        values.addLine(
            eu,
            "处置直接责任人（人次）",
            key = "criticismsPerson",
        )
        values.addLine(
            eu,
            "管理问责人数（人次）",
            key = "managementPersonNum",
        )
        values.addLine(
            eu,
            "管理问责组织数(个）",
            key = "managementOrgNum",
        )
        values.addLine(
            eu,
            "党内问责人数(人次)",
            key = "partyPersonNum",
        )
        values.addLine(
            eu,
            "党内问责组织数（个）",
            key = "partytOrgNum",
        )
        values.addLine(
            eu,
            show = "处置、问责情况详情及其他说明（文字描述）",
            key = "criticismsDesc",
            isCleared = false
        )
    }

    /**
     * Returning null leaves out any opinion list for this record.
     */
    override fun loadSuggestions(jsonObject: Map<String, Any>): List<BMSuggestModel>? {
        return null
    }

    /**
     * Returning null leaves out any attachment list as well.
     */
    override fun loadAttachments(jsonObject: Map<String, Any>): List<BMDetailAttatchModel>? {
        return null
    }

}
