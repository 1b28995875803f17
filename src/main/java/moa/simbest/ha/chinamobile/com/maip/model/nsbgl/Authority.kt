/*
 * Wraps a single authority string; equal strings make equal instances.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class Authority(
    val authority: String
)
