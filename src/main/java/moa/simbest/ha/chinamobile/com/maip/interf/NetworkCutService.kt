/*
 * Declares a generic contract over item type T: string accessors, a filter that maps one item to
 * an untyped list, and RxJava Observables for loading and submitting opinions.
 */
package moa.simbest.ha.chinamobile.com.maip.interf

import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import rx.Observable

interface NetworkCutService<T> {
    fun getCode(): String
    fun getTitle(): String
    fun getName(): String
    fun filterItems(item: T): List<*>
    fun loadOpinions(): Observable<NCResult<List<NCOpnionBean>>>
    /**
     * Submitting one opinion emits a result carrying a list of T, not opinions.
     */
    fun submitOpinion(opinion: NCOpnionBean): Observable<NCResult<List<T>>>
    fun saveOpinions(opinions: List<NCOpnionBean>, submitSucceed: Boolean)
}
