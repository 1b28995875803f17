package ixbevio

/**
 * A volume level with its sample list; index is mutable and starts at 0.
 */
class VolumeFrame(var level: Float, var volumes: List<Float>) {
    var index: Int = 0

}
