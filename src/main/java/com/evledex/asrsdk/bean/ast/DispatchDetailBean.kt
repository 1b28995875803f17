/*
 * Splits dispatch tasks into a mutable edit list and a read-only notEdit list, both nullable.
 */
package com.evledex.asrsdk.bean.ast

data class DispatchDetailBean(val edit: MutableList<DispatchTaskBean>?,
                              val notEdit: List<DispatchTaskBean>?)
