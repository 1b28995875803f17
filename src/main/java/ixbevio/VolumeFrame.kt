/*
 * Holds a level value, a list of volume values and a mutable index.
 */
package ixbevio

class VolumeFrame(@JvmField var level: Float, @JvmField var volumes: List<Float>) {
    @JvmField
    var index: Int = 0

}
