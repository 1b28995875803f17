/*
 * Holds a record's user name, a mutable playback position and its duration.
 */
package ixbevio

class PlaybackInfo(
    private val recordId: Int,
    val userName: String,
    @JvmField var position: Int,
    @JvmField val duration: Int
)
