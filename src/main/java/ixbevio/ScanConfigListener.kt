package ixbevio

/**
 * Listener of ScanConfig.ConfigSaveCallback for a freshly loaded scan config; none is attached.
 */
interface ScanConfigListener
