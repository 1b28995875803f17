/*
 * Builds and caches one ScanConfig that lists which audio file types, sizes and directories a scan
 * cares about, and uses it to label found audio files by source. ensureConfig loads it once from a
 * JSON file in the app cache directory. It falls back to the embedded default JSON when that file
 * is missing, is a directory, is empty or fails to parse. ConfigSaveCallback replaces the cached
 * instance with a JSON string it receives and writes that string to the same file on a background
 * thread, so later loads read it. classify reads only the cached instance, so until one is set
 * every file gets the fallback label.
 */
package ixbevio

import android.text.TextUtils
import com.evledex.asrsdk.R
import org.json.JSONObject
import java.io.File

class ScanConfig {
    /**
     * Filled from the supportFileType array in parse order; it stays empty when the key is absent.
     */
    var supportFileTypes: MutableList<String> = ArrayList()

    var supportFileSizeTip: String = ""

    /**
     * parseConfig uses optLong, so a config without maxAudioFileSize gives 0 here, not the default
     * JSON's 1073741824 (1024³ bytes).
     */
    var maxAudioFileSize: Long = 0

    /**
     * The -1 only survives on a bare instance; parseConfig overwrites it with optLong, which gives
     * 0 when the key is absent.
     */
    var maxAudioDuration: Long = -1

    val appDirs: MutableList<String> = ArrayList() //我们自己的目录数据

    var scanTargetDirs: MutableList<ScanTarget> = ArrayList() //所有按照 APP 或 按照版本的目录数据

    /**
     * Kept as raw pattern text and not compiled here; it is empty when the key is absent.
     */
    var unlessDirRegexp: String = ""

    var suspectedAudioRegexp: String = ""

    companion object ConfigLoader {
        /**
         * The single cached config; it is set by ensureConfig and ConfigSaveCallback and read by
         * classify.
         */
        private var instance: ScanConfig? = null

        /**
         * Lazy, so the application context is first touched when a path is asked for, giving
         * cacheDir/ScanConfig.
         */
        private val scanConfigDirProvider: Lazy<String> = lazy { AppContext.getContext().cacheDir.absolutePath + File.separator + "ScanConfig" }

        /**
         * First access also resolves the directory lazy above.
         */
        private val configFileProvider: Lazy<String> = lazy { ConfigLoader.getScanConfigDir() + File.separator + "config.json" }

        /**
         * Loads only on the first call; later calls return the same object until
         * ConfigSaveCallback swaps it.
         */
        fun ensureConfig(): ScanConfig {
            if (instance == null) {
                instance = loadDefaultConfig()
            }
            return instance!!
        }

        /**
         * Every fallback path parses the embedded default, so a bad or absent saved file never
         * leaves the caller without a config.
         */
        private fun loadDefaultConfig(): ScanConfig {
            if (TextUtils.isEmpty(ConfigLoader.getConfigFilePath())) {
                return parseConfig(defaultConfig)
            }
            val configFile = File(ConfigLoader.getConfigFilePath())
            if (!configFile.exists()) {
                return parseConfig(defaultConfig)
            }
            //文件不存在或者文件是一个文件夹
            if (configFile.isDirectory) {
                return parseConfig(defaultConfig)
            }
            val fileContent = configFile.readText()
            if (TextUtils.isEmpty(fileContent)) {
                return parseConfig(defaultConfig)
            } else {
                // Malformed saved JSON makes parseConfig throw, and the catch turns that into the
                // default config.
                try {
                    return parseConfig(fileContent)
                } catch (e: Exception) {
                    return parseConfig(defaultConfig)
                }
            }
        }

        /**
         * Throws on invalid JSON, and also when a scanTargetDirs entry is not an object or has no
         * dirs array, because getJSONObject and getJSONArray throw rather than return null.
         */
        fun parseConfig(fileContent: String): ScanConfig {
            val scanConfig = ScanConfig()
            val jsonObject = JSONObject(fileContent)
            scanConfig.unlessDirRegexp = jsonObject.optString("unlessDirRegexp", "")
            scanConfig.supportFileSizeTip = jsonObject.optString("supportFileSizeTip", "")
            scanConfig.suspectedAudioRegexp = jsonObject.optString("suspectedAudioRegexp", "")
            val supportFileTypeArray = jsonObject.optJSONArray("supportFileType")
            if (supportFileTypeArray != null) {
                for (i in 0 until supportFileTypeArray.length()) {
                    val fileType = supportFileTypeArray.getString(i)
                    scanConfig.supportFileTypes.add(fileType)
                }
            }
            scanConfig.maxAudioDuration = jsonObject.optLong("maxAudioDuration")
            scanConfig.maxAudioFileSize = jsonObject.optLong("maxAudioFileSize")
            val appDirs = jsonObject.optJSONArray("appDirs")
            if (appDirs != null) {
                for (i in 0 until appDirs.length()) {
                    val dir = appDirs.getString(i)
                    scanConfig.appDirs.add(dir)
                }
            }
            // Targets keep the array order, and classify depends on that order because the first
            // match wins.
            val scanTargetDirsArray = jsonObject.optJSONArray("scanTargetDirs")
            if (scanTargetDirsArray != null) {
                //所有的版本
                for (i in 0 until scanTargetDirsArray.length()) {
                    val scanTarget = ScanTarget()
                    val scanTargetDir = scanTargetDirsArray.getJSONObject(i)
                    val dirs = scanTargetDir.getJSONArray("dirs")
                    // header takes sourceName and footer takes iconUrl; both are empty when the
                    // key is missing.
                    scanTarget.header = scanTargetDir.optString("sourceName", "")
                    scanTarget.footer = scanTargetDir.optString("iconUrl", "")
                    if (dirs != null) {
                        //每个版本下的所有目录
                        for (j in 0 until dirs.length()) {
                            val dir = dirs.getString(j)
                            scanTarget.items.add(dir)
                        }
                    }
                    scanConfig.scanTargetDirs.add(scanTarget)
                }
            }
            return scanConfig
        }

        /**
         * A getter, so the string is rebuilt on each access; its 1073741824-byte limit matches the
         * "1GB" tip.
         */
        private val defaultConfig: String
                get() = """{
                "supportFileType":["mp3","wav","m4a","aac"],
                "maxAudioDuration":-1,
                "supportFileSizeTip":"1GB",
                "maxAudioFileSize":1073741824,
                "appDirs":[
                    "AiOffice/AudioTranslate"
                ],
                "unlessDirRegexp":"(image)|(IMAGE)|(imagecache)|(imageCache)|(encrypt)|(ENCRYPT)|(decrypt)|(DECRYPT)|(request)|(REQUEST)|(thumb)|(THUMB)|(apk)|(APK)|(error)|(mail)|(MAIL)|(log)|(xlog)|(video)|(VIDEO)|(Video)|(videocache)|(icon)|(photo)|(PHOTO)|(Photo)",
                "suspectedAudioRegexp":"(record)|(Record)|(RECORD)|(sound)|(Sound)|(SOUND)|(mp3)|(MP3)|(audio)|(AUDIO)|(音频)|(资料)|(会议)|(录音)|(记录)|(文档)|(文件)",
                "scanTargetDirs":[
                    {
                        "dirs":[
                            "MIUI/sound_recorder",
                            "Music/Recordings"
                        ],
                        "sourceName":"录音",
                        "iconUrl":""
                    },
                    {
                        "dirs":[
                            "Android/data/com.tencent.mm/MicroMsg/Download",
                            "tencent/MicroMsg/WeiXin"
                        ],
                        "sourceName":"微信",
                        "iconUrl":"https://static.example:9003/group1/M00/02/F2/rBEcMGK9DBWAR8w7AAAdtxXm6ZM314.png"
                    },
                    {
                        "dirs":[
                            "Android/data/com.alibaba.android.rimet",
                            "DingTalk"
                        ],
                        "sourceName":"钉钉",
                        "iconUrl":""
                    },
                    {
                        "dirs":[
                            "Android/data/com.tencent.wework/files/filecache"
                        ],
                        "sourceName":"企业微信",
                        "iconUrl":"https://static.example:9003/group1/M00/02/F2/rBEcMGK9DBWAR8w7AAAdtxXm6ZM314.png"
                    },
                    {
                        "dirs":[
                            "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
                            "tencent/QQfile_recv"
                        ],
                        "sourceName":"QQ",
                        "iconUrl":"https://static.example:9003/group2/M00/00/C9/rBEcOWK9C_mAbZP4AAAnQ7z4DhQ231.png"
                    },
                    {
                        "dirs":[
                            "tencent/QQmail",
                            "Download/QQMail"
                        ],
                        "sourceName":"QQ邮箱",
                        "iconUrl":""
                    },
                    {
                        "dirs":[
                            "Download"
                        ],
                        "sourceName":"下载",
                        "iconUrl":""
                    },
                    {
                        "dirs":[
                            "Music/Lark"
                        ],
                        "sourceName":"飞书",
                        "iconUrl":""
                    }
                ]
            }"""

        /**
         * App directories win first, then scan targets in config order, each by substring match
         * anywhere in the path. For example, ".../Music/Recordings/a.m4a" matches the first
         * default target, so mark becomes its sourceName and extra its iconUrl. Because the broad
         * "Download" target is listed late, paths that also contain a more specific listed
         * directory get the earlier target.
         */
        fun classify(audioFile: AudioFile) {
            val isBelongToApp = instance?.appDirs?.firstOrNull { audioFile.filePath.contains(it) } != null
            if (isBelongToApp) {
                // Uses the app's own name resource; extra is left as it was.
                audioFile.mark = AppContext.getContext().getString(R.string.app_name)
                return
            }
            val scanTarget = instance?.scanTargetDirs?.firstOrNull { item -> item.items.firstOrNull { audioFile.filePath.contains(it) } != null }
            if (scanTarget != null) {
                audioFile.mark = scanTarget.header
                audioFile.extra = scanTarget.footer
                return
            }
            // Used when nothing matches, including when no config has been loaded yet.
            audioFile.mark = "其他APP"
        }

        /**
         * Expects the success value to be the config JSON as a string.
         */
        class ConfigSaveCallback : EmptyResultListener<Any?>() {
            private val listener: ScanConfigListener? = null

            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
                val configContent = t as String?
                try {
                    // Parsing comes before writing, so only content that parses is saved; a null
                    // value becomes "", which JSONObject rejects, and control goes to the catch.
                    instance = parseConfig(configContent ?: "")

                    // Writes off the calling thread; the next loadDefaultConfig reads this file.
                    Thread { writeConfigFile(configContent) }.start()
                } catch (e: Exception) {
                    // Falls back to the previously saved file or the embedded default.
                    instance = loadDefaultConfig()
                } finally {
                    // no listener is attached, only the loaded config is checked
                    if (instance != null && listener != null) {
                        instance!!
                    }
                }
            }

            override fun onError(errorMsg: String?) {
                super.onError(errorMsg)
                // The same fallback as a parse failure, so a network-side error still leaves a
                // usable config.
                instance = loadDefaultConfig()
            }

            /**
             * Creates the directory and file if needed, then overwrites them; null content is
             * written as empty, which loadDefaultConfig treats as "use default".
             */
            private fun writeConfigFile(content: String?) {
                //写文件
                val dir = File(getScanConfigDir())
                // mkdirs does nothing when the directory already exists.
                dir.mkdirs()

                val targetFile = File(getConfigFilePath())
                if (!targetFile.exists()) {
                    targetFile.createNewFile()
                }
                targetFile.writeText(content ?: "")
            }
        }

        /**
         * Computed once through the lazy and then reused by both loading and writing.
         */
        fun getConfigFilePath(): String {
            return configFileProvider.value
        }

        fun getScanConfigDir(): String {
            return scanConfigDirProvider.value
        }

    }
}
