/*
 * Wraps one optional content item whose content string can only be assigned from inside its own
 * class.
 */
package com.ixsalio.quicknotify.bean

class FileContainerBean {
    private var version: Int? = 0
    var item: ContentItem? = null
        private set

    class ContentItem {
        var content: String? = null
            private set
    }
}
