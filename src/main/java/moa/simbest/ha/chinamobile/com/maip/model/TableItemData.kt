/*
 * Holds one row of values as a Kotlin data class, so equality, hashing, copy and toString are
 * built from all its constructor properties, and no checks run on the values.
 */
package moa.simbest.ha.chinamobile.com.maip.model

/**
 * Every property has the non-null type Any, so it accepts any non-null value, with numbers and
 * strings mixed freely; only fieldTypeName is a var that can change after construction.
 */
data class TableItemData(
        var fieldTypeName: Any,
        val riskBackcheckNum: Any,
        val riskProblemNum: Any,
        val riskProblemDes: Any,
        val watchCheckNum: Any,
        val watchFindNum: Any,
        val watchDes: Any,
        val rectifyNum: Any,
        val rectifyDes: Any,
        val addRiskPoints: Any,
        val editRiskPoints: Any,
        val deleteRiskPoints: Any,
        val addMeasures: Any,
        val editMeasures: Any,
        val deleteMeasures: Any,
        val systemNum: Any,
        val systemPreventionNum: Any,
        val systemDes: Any,
        val riskPointNum: Any,
        val riskPointDes: Any,
        val illegalItemsNum: Any,
        val illegalItemsDes: Any,
        val lossMoney: Any,
        val lossMoneyDes: Any,
        val profitMoney: Any,
        val profitMoneyDes: Any,
        val adjustPersonnel: Any,
        val criticismsNum: Any,
        val criticismsPerson: Any,
        val managementPersonNum: Any,
        val managementOrgNum: Any,
        val partyPersonNum: Any,
        val partytOrgNum: Any,
        val criticismsDesc: Any
)
