/*
 * Holds one vehicle record, with every field stored as a String.
 */
package moa.simbest.ha.chinamobile.com.maip.model

/**
 * Only canEdit, startTime and endTime can be reassigned; the generated equals compares all twelve
 * fields.
 */
data class YjtxcCarItem (
    var canEdit: String,
    val cities: String,
    val licensePlate: String,
    val openingStation: String,
    val openingStationPhone: String,
    val userName: String,
    val equipmentManufacturer: String,
    val uavStationLeader: String,
    val chiefWritingStation: String,
    val uavStationLeaderPhone: String,
    var startTime: String,
    var endTime: String
)
