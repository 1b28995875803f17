/*
 * Wraps an AudioFile as a multi-item list entry reporting view type 2.
 */
package ixbevio

import com.chad.library.adapter.base.entity.MultiItemEntity

class AudioItem : MultiItemEntity {
    lateinit var audioFile: AudioFile

    override fun getItemType(): Int = 2
}
