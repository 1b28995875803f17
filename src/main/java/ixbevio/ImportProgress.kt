package ixbevio

/**
 * Steps of copying an audio file into the audio directory during an import.
 */
interface ImportProgress {
    fun onImportStart()
    fun throwError(errorMessage: String)
    fun onRecordProcessing()
}
