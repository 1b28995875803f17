/*
 * Describes one download: its id, url, target path, caller tag, status text, local file name,
 * total size and the bytes already on disk. DownloadManager2 builds it, fills in the size and
 * name, and passes it through the Rx chain to listeners. It can cross Android components as a
 * Parcelable, and resolveFilePath turns a missing filePath into a path under the app's external
 * files directory.
 */
package cn.valvalio.xtsdk.core.download

import android.os.Parcel
import android.os.Parcelable
import cn.valvalio.xtsdk.core.AppHolder
import java.io.File

/**
 * equals and hashCode cover every field, including the mutable progress and downloadStatus, so an
 * instance's hash changes as its download advances.
 */
class DownloadInfo(
    val id: String?,
    val url: String?,
    var filePath: String?,
    var tag: String?,
    var downloadStatus: String?,
    var fileName: String?,
    var total: Long,
    var progress: Long

) : Parcelable {
    /**
     * The id is the same MD5-based name that buildFileName gives for the url, so two infos for one
     * url share an id; every other field starts as null or 0.
     */
    constructor(url: String?, filePath: String?) : this(
        DownloadManager2.getInstance().buildFileName(url),
        url,
        filePath,
        null,
        null,
        null,
        0,
        0
    )

    /**
     * Returns filePath when it is set; otherwise it joins the external files directory with
     * fileName. If getExternalFilesDir returns null, java.io.File treats the parent as absent and
     * the result is fileName resolved against the working directory.
     */
    fun resolveFilePath(): String {
        return  if (filePath.isNullOrEmpty()) {
            // 未设置filePath时，使用外部文件目录下的fileName
            val file =
                File(
                    (AppHolder.getInstance().getContext()
                        .getExternalFilesDir("")?.absolutePath),
                    fileName
                )
            file.absolutePath
        } else
            filePath!!
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing only one of the two
     * orders would swap values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(filePath)
        parcel.writeString(tag)
        parcel.writeString(downloadStatus)
        parcel.writeString(fileName)
        parcel.writeLong(total)
        parcel.writeLong(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadInfo> {
            override fun createFromParcel(parcel: Parcel): DownloadInfo {
                return DownloadInfo(parcel)
            }

            override fun newArray(size: Int): Array<DownloadInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "DownloadInfo(id=$id, url=$url, filePath=$filePath, tag=$tag, downloadStatus=$downloadStatus, fileName=$fileName, total=$total, progress=$progress)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadInfo) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (filePath != other.filePath) return false
        if (tag != other.tag) return false
        if (downloadStatus != other.downloadStatus) return false
        if (fileName != other.fileName) return false
        if (total != other.total) return false
        if (progress != other.progress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (downloadStatus?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (total.hashCode())
        result = 31 * result + (progress.hashCode())
        return result
    }

}
