/*
 * One page of member search results: page number, total count and rows.
 */
package com.zj.mobile.message.bean

data class PartyMemberResult(var pageNum: Int, var total: Int, var rows: List<PartyMemberInfoBean>)
