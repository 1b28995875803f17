package com.ixsalio.quicknotify.event

import com.ixsalio.quicknotify.bean.PagingParamsBean

/**
 * A page of the notification list arrived; pagingParams are the ones the request was made with,
 * so each list fragment can tell its own replies apart by their total field.
 */
class ListResponseEvent(val pagingParams: PagingParamsBean?, val responseJson: String?)
