/*
 * Data class that pairs a tab name with its list of NsbglShebeiHuizongData rows.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class NsbglHuizongFormdata(
        val tabName: String,
        val listdata: List<NsbglShebeiHuizongData>

)
