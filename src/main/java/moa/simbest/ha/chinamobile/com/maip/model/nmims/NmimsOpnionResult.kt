/*
 * Pairs a list of NCPeopleAll with a list of DftSectPeople; either may be empty.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims

import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll

data class NmimsOpnionResult(
    val arr: List<NCPeopleAll>,
    val user: List<DftSectPeople>
)
