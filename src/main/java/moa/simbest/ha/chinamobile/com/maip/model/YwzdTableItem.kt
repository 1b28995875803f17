/*
 * Holds one table row as six mutable String fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model

data class YwzdTableItem (
    var proportion: String,
    var num: String,
    var price: String,
    var type: String,
    var treatTypeId: String,
    var treatType: String
)
